/*
 * Drives the home area through the screens a user reaches from the start, and checks what the
 * backend serves and which activity each tap starts. HomeScreens launches and opens screens, taps
 * and swipes by shown text, types, and reports the next started intent; openedBook turns that
 * intent into a book id. After each test, the open screens are closed and queued work is given
 * time to run.
 */
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.teltavik.helper.R
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.BookGroupActivity
import com.teltavik.helper.component.BookGroupDetailActivity
import com.teltavik.helper.component.BookSearchActivity
import com.teltavik.helper.component.HomeAppSecondActivity
import com.to.aboomy.pager2banner.Banner
import com.to.aboomy.pager2banner.IndicatorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The home area's jobs, each reached from the app's start (AppLaunchUI) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJobsTest {
    @After
    fun closeScreens() {
        HomeScreens.close()
        // lets Compose's shared dispatcher run what the closed screens left scheduled, before the next test clears the queue
        StoreStart.settle(300)
    }

    /** The book screen the app started last, with the book it was given. */
    private fun openedBook(): Int = HomeScreens.nextStarted()!!.let {
        // Every book tap must start BookDescActivity; a missing KEY_BOOK_ID comes back as 0, so a
        // book id assertion fails instead of passing by accident.
        assertEquals(BookDescActivity::class.java.name, it.component?.className)
        it.getIntExtra("KEY_BOOK_ID", 0)
    }

    @Test
    fun homeFeedShowsTheColumnsAndOpensBooksAndShortcuts() {
        val home = HomeScreens.launch()
        assertTrue(HomeScreens.texts(home).containsAll(listOf("Featured", "Latest updates", "Ember Crown")))
        HomeScreens.click(home, "Ember Crown")
        assertEquals(102, openedBook())
        HomeScreens.click(home, "Search")
        assertEquals(BookSearchActivity::class.java.name, HomeScreens.nextStarted()?.component?.className)
        HomeScreens.click(home, "Genres")
        assertEquals(BookGroupActivity::class.java.name, HomeScreens.nextStarted()?.component?.className)
        // the banner view: a page and a dot for each of the three banners served; a tap opens the book its cmd names
        val banner = AppStart.views(home.window.decorView).filterIsInstance<Banner>().single()
        // There is one pager page per banner served, three in all.
        assertEquals(3, AppStart.views(banner).filterIsInstance<ViewPager2>().single().adapter!!.itemCount)
        val indicator = AppStart.views(banner).filterIsInstance<IndicatorView>().single()
        // The indicator is drawn into its own bitmap; createBitmap throws if its width or height
        // is 0.
        val dots = Bitmap.createBitmap(indicator.width, indicator.height, Bitmap.Config.ARGB_8888).also { indicator.draw(Canvas(it)) }
        val row = (0 until dots.width).map { dots.getPixel(it, dots.height / 2) != 0 }
        // Dots are counted along the middle row as runs of non-transparent pixels, one run
        // starting where a set pixel has a clear left neighbour; for example, the row
        // clear,set,set,clear,set,clear,set has runs starting at 1, 4 and 6, so 3 dots.
        assertEquals(3, row.indices.count { row[it] && (it == 0 || !row[it - 1]) })
        // The first vk_image found is the one tapped, and it must open book 101.
        AppStart.views(banner).filterIsInstance<ImageView>().first { it.id == R.id.vk_image }.performClick()
        assertEquals(101, openedBook())
    }

    @Test
    fun viewMoreListsTheColumnAndPagesOnFromTheServersOffset() {
        val home = HomeScreens.launch()
        // The feed is swiped up at most six times, only while "View More" is not yet shown.
        repeat(6) { if ("View More" !in HomeScreens.texts(home)) HomeScreens.swipe(home, up = true) }
        HomeScreens.click(home, "View More")
        val more = HomeScreens.open(HomeAppSecondActivity::class.java)
        // place 5 ("Completed") holds the three finished books; a second page starts after them
        assertEquals(listOf(101, 103, 106), more.bookItems.map { it.bookId })
        HomeScreens.swipe(more, up = true)
        // Swiping for a second page must not change the list, so paging on from the server's
        // offset adds no repeats.
        assertEquals(listOf(101, 103, 106), more.bookItems.map { it.bookId })
        HomeScreens.click(more, "The Glass Thief")
        assertEquals(106, openedBook())
    }

    @Test
    fun genresListTheirBooksAndABooksTagListsItsOwn() {
        HomeScreens.click(HomeScreens.launch(), "Genres")
        val genres = HomeScreens.open(BookGroupActivity::class.java)
        assertTrue(HomeScreens.texts(genres).containsAll(listOf("Romance", "Fantasy", "Ember Crown")))
        HomeScreens.click(genres, "Fantasy")
        val genre = HomeScreens.open(BookGroupDetailActivity::class.java)
        // The Fantasy genre lists books 102 and 107, in that order.
        assertEquals(listOf(102, 107), genre.bookItems.map { it.bookId })
        HomeScreens.click(genre, "Ember Crown")
        val book = HomeScreens.open(BookDescActivity::class.java)
        assertEquals(102, book.bookId)
        // a tag (type 1) lists the books that carry it, not the genre of the same number
        HomeScreens.click(book, "Magic")
        // The tag's list, 102, 106 and 107, differs from the Fantasy genre's, which shows the tag
        // is looked up as a tag.
        assertEquals(listOf(102, 106, 107), HomeScreens.open(BookGroupDetailActivity::class.java).bookItems.map { it.bookId })
    }

    @Test
    fun searchShowsHotBooksHintsAndResultsAndClears() {
        HomeScreens.click(HomeScreens.launch(), "Search")
        val search = HomeScreens.open(BookSearchActivity::class.java)
        assertTrue(HomeScreens.texts(search).contains("Ember Crown"))
        HomeScreens.type(search, "glass")
        // A hint appears while typing, before any search is run.
        assertTrue(HomeScreens.texts(search).contains("The Glass Thief"))
        HomeScreens.pressImeAction(search)
        // The IME action runs the search, which leaves 106 as the only result.
        assertEquals(listOf(106), search.resultList.map { it.bookId })
        HomeScreens.click(search, "The Glass Thief")
        assertEquals(106, openedBook())
        HomeScreens.click(search, "Clear")
        StoreStart.settle(500)
        assertEquals("", HomeScreens.fieldText(search))
        // Clear must empty both the field and the result list.
        assertTrue(search.resultList.isEmpty())
    }

    @Test
    fun searchKeepsTwentyCharactersAndTakesDigitsForABookId() {
        HomeScreens.click(HomeScreens.launch(), "Search")
        val search = HomeScreens.open(BookSearchActivity::class.java)
        HomeScreens.type(search, "abcdefghijklmnopqrstuvwxy")
        // 25 letters are typed and only the first 20 are kept.
        assertEquals("abcdefghijklmnopqrst", HomeScreens.fieldText(search))
        HomeScreens.type(search, "104")
        HomeScreens.pressImeAction(search)
        // The digits 104 are searched as a book id, giving that book alone.
        assertEquals(listOf(104), search.resultList.map { it.bookId })
    }
}
