import android.content.Intent
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.component.BookGroupActivity
import com.teltavik.helper.component.BookGroupDetailActivity
import com.teltavik.helper.component.BookSearchActivity
import com.teltavik.helper.component.HomeAppSecondActivity
import app.ui.BookGroupActionLambda
import app.ui.HomeAppSecondAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import swiperefresh.SwipeRefreshScope

/** The home area's jobs, each reached from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class HomeJobsTest {
    private fun opened(): Intent = HomeScreens.nextStarted() ?: error("nothing was started")

    @Test
    fun homeFeedShowsTheColumnsAndOpensBooksAndShortcuts() {
        val home = HomeScreens.home()
        val shown = HomeScreens.texts(home)
        assertTrue(shown.containsAll(listOf("Featured", "Latest updates", "Completed", "Ember Crown")))
        HomeScreens.click(home, "Ember Crown")
        opened().let {
            assertEquals(BookSearchActivity.BOOK_DESC, it.component?.className)
            assertEquals(102, it.getIntExtra("KEY_BOOK_ID", 0))
        }
        HomeScreens.click(home, "Search")
        assertEquals(BookSearchActivity::class.java.name, opened().component?.className)
        HomeScreens.click(home, "Genres")
        assertEquals(BookGroupActivity::class.java.name, opened().component?.className)
    }

    @Test
    fun viewMoreListsTheColumnAndPagesOnFromTheServersOffset() {
        HomeScreens.click(HomeScreens.home(), "View More")
        val more = HomeScreens.follow(HomeAppSecondActivity::class.java)
        // place 5 ("Completed") holds the three finished books
        assertEquals(listOf(101, 103, 106), more.bookItems.map { it.bookId })
        HomeAppSecondAction(SwipeRefreshScope(false, false), more, 1).invoke()
        StoreStart.settle(1500)
        assertEquals(3, more.bookItems.size)
    }

    @Test
    fun genresListTheirBooksAndAGenrePagesOn() {
        HomeScreens.click(HomeScreens.home(), "Genres")
        val genres = HomeScreens.follow(BookGroupActivity::class.java)
        assertTrue(HomeScreens.texts(genres).containsAll(listOf("Romance", "Fantasy", "Midnight at the Orchard Inn")))
        HomeScreens.click(genres, "Romance")
        val detail = HomeScreens.follow(BookGroupDetailActivity::class.java)
        assertEquals(listOf(101, 105), detail.bookItems.map { it.bookId })
        val state = SwipeRefreshScope(false, false)
        BookGroupActionLambda(state, detail, 1).invoke()
        StoreStart.settle(1500)
        assertEquals(2, detail.bookItems.size)
        assertFalse(state.isLoading)
    }

    @Test
    fun searchShowsHotBooksHintsAndResultsAndClears() {
        HomeScreens.click(HomeScreens.home(), "Search")
        val search = HomeScreens.follow(BookSearchActivity::class.java)
        assertTrue(HomeScreens.texts(search).contains("Ember Crown"))
        HomeScreens.type(search, "glass")
        assertTrue(HomeScreens.texts(search).contains("The Glass Thief"))
        HomeScreens.pressImeAction(search)
        assertEquals(listOf(106), search.resultList.map { it.bookId })
        HomeScreens.click(search, "The Glass Thief")
        assertEquals(106, opened().getIntExtra("KEY_BOOK_ID", 0))
        HomeScreens.click(search, "Clear")
        StoreStart.settle(500)
        assertEquals("", HomeScreens.fieldText(search))
        assertTrue(search.resultList.isEmpty())
    }

    @Test
    fun aDeepLinkHandedOverAtLaunchOpensItsBook() {
        StoreStart.signIn()
        // what AppLaunchUI does with the link of the VIEW intent that started it
        AppSessionUtils.emitThrottled("novelreader://app/route?page=book&bookId=104")
        StoreStart.open(HomeComposeActivity::class.java)
        opened().let {
            assertEquals(BookSearchActivity.BOOK_DESC, it.component?.className)
            assertEquals(104, it.getIntExtra("KEY_BOOK_ID", 0))
        }
    }
}
