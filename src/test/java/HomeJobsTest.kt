import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.BookGroupActivity
import com.teltavik.helper.component.BookGroupDetailActivity
import com.teltavik.helper.component.BookSearchActivity
import com.teltavik.helper.component.HomeAppSecondActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The home area's jobs, each reached from the app's start (AppLaunchUI) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class HomeJobsTest {
    /** The book screen the app started last, with the book it was given. */
    private fun openedBook(): Int = HomeScreens.nextStarted()!!.let {
        assertEquals(BookDescActivity::class.java.name, it.component?.className)
        it.getIntExtra("KEY_BOOK_ID", 0)
    }

    @Test
    fun homeFeedShowsTheColumnsAndOpensBooksAndShortcuts() {
        val home = HomeScreens.home()
        assertTrue(HomeScreens.texts(home).containsAll(listOf("Featured", "Latest updates", "Ember Crown")))
        HomeScreens.click(home, "Ember Crown")
        assertEquals(102, openedBook())
        HomeScreens.click(home, "Search")
        assertEquals(BookSearchActivity::class.java.name, HomeScreens.nextStarted()?.component?.className)
        HomeScreens.click(home, "Genres")
        assertEquals(BookGroupActivity::class.java.name, HomeScreens.nextStarted()?.component?.className)
    }

    @Test
    fun viewMoreListsTheColumnAndPagesOnFromTheServersOffset() {
        val home = HomeScreens.home()
        repeat(6) { if ("View More" !in HomeScreens.texts(home)) HomeScreens.swipe(home, up = true) }
        HomeScreens.click(home, "View More")
        val more = HomeScreens.follow(HomeAppSecondActivity::class.java)
        // place 5 ("Completed") holds the three finished books; a second page starts after them
        assertEquals(listOf(101, 103, 106), more.bookItems.map { it.bookId })
        HomeScreens.swipe(more, up = true)
        assertEquals(listOf(101, 103, 106), more.bookItems.map { it.bookId })
        HomeScreens.click(more, "The Glass Thief")
        assertEquals(106, openedBook())
    }

    @Test
    fun genresListTheirBooksAndAGenreOpensItsBooks() {
        HomeScreens.click(HomeScreens.home(), "Genres")
        val genres = HomeScreens.follow(BookGroupActivity::class.java)
        assertTrue(HomeScreens.texts(genres).containsAll(listOf("Romance", "Fantasy")))
        HomeScreens.click(genres, "Romance")
        val detail = HomeScreens.follow(BookGroupDetailActivity::class.java)
        assertEquals(listOf(101, 105), detail.bookItems.map { it.bookId })
        HomeScreens.click(detail, "Midnight at the Orchard Inn")
        assertEquals(105, openedBook())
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
        assertEquals(106, openedBook())
        HomeScreens.click(search, "Clear")
        StoreStart.settle(500)
        assertEquals("", HomeScreens.fieldText(search))
        assertTrue(search.resultList.isEmpty())
    }

    @Test
    fun aDeepLinkThatStartsTheAppOpensItsBook() {
        HomeScreens.home("novelreader://app/route?page=book&bookId=104")
        assertEquals(104, openedBook())
    }
}
