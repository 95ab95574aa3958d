import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.BookGroupActivity
import com.teltavik.helper.component.BookGroupDetailActivity
import com.teltavik.helper.component.BookSearchActivity
import com.teltavik.helper.component.HomeAppSecondActivity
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
    }

    @Test
    fun viewMoreListsTheColumnAndPagesOnFromTheServersOffset() {
        val home = HomeScreens.launch()
        repeat(6) { if ("View More" !in HomeScreens.texts(home)) HomeScreens.swipe(home, up = true) }
        HomeScreens.click(home, "View More")
        val more = HomeScreens.open(HomeAppSecondActivity::class.java)
        // place 5 ("Completed") holds the three finished books; a second page starts after them
        assertEquals(listOf(101, 103, 106), more.bookItems.map { it.bookId })
        HomeScreens.swipe(more, up = true)
        assertEquals(listOf(101, 103, 106), more.bookItems.map { it.bookId })
        HomeScreens.click(more, "The Glass Thief")
        assertEquals(106, openedBook())
    }

    @Test
    fun genresListTheirBooksAndAGenreOpensItsBooks() {
        HomeScreens.click(HomeScreens.launch(), "Genres")
        val genres = HomeScreens.open(BookGroupActivity::class.java)
        assertTrue(HomeScreens.texts(genres).containsAll(listOf("Romance", "Fantasy")))
        HomeScreens.click(genres, "Romance")
        val detail = HomeScreens.open(BookGroupDetailActivity::class.java)
        assertEquals(listOf(101, 105), detail.bookItems.map { it.bookId })
        HomeScreens.click(detail, "Midnight at the Orchard Inn")
        assertEquals(105, openedBook())
    }

    @Test
    fun searchShowsHotBooksHintsAndResultsAndClears() {
        HomeScreens.click(HomeScreens.launch(), "Search")
        val search = HomeScreens.open(BookSearchActivity::class.java)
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
        HomeScreens.launch("novelreader://app/route?page=book&bookId=104")
        assertEquals(104, openedBook())
    }
}

/*
 * What this draft adds to HomeScreens (src/test/java), to go back there with it: launch/open/close and
 * swipe, and nodes() announcing state changes and laying out before it reads the screen.
 *
 *     /**
 *      * The home feed as a returning guest reaches it, the screens an earlier test opened closed: the
 *      * backend running, the guest signed in, then what AppLaunchUI does for a signed-in start (hands
 *      * on the link of the VIEW intent that started it, if one, and opens the home).
 *      */
 *     fun launch(link: String? = null): HomeComposeActivity {
 *         close()
 *         StoreStart.signIn()
 *         AppSessionUtils.ready = false // AppLaunchUI clears it as it starts
 *         link?.let { AppSessionUtils.emitThrottled(it) }
 *         HomeComposeActivity.start(RuntimeEnvironment.getApplication())
 *         return open(HomeComposeActivity::class.java)
 *     }
 * 
 *     private val opened = ArrayList<ActivityController<*>>()
 * 
 *     /** Closes the screens launch and open built, newest first. */
 *     fun close() {
 *         opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
 *         opened.clear()
 *     }
 * 
 *     /** Builds the activity of type cls that the app started, as the system would, and keeps it to close. */
 *     fun <T : Activity> open(cls: Class<T>): T {
 *         StoreStart.settle()
 *         var intent: Intent?
 *         do { intent = nextStarted() } while (intent != null && intent.component?.className != cls.name)
 *         return Robolectric.buildActivity(cls, intent ?: error("${cls.simpleName} was not started")).setup()
 *             .also { opened += it }.get().also { StoreStart.settle(2500) }
 *     }
 * 
 *     /** Drags the screen's content by a finger, up (towards the end) or down, and lets it go. */
 *     fun swipe(activity: Activity, up: Boolean) {
 *         val root = find(activity.window.decorView)!!.view
 *         val x = root.width / 2f
 *         val from = root.height / 2f
 *         val time = SystemClock.uptimeMillis()
 *         root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0))
 *         var y = from
 *         for (i in 1..20) {
 *             y += if (up) -30f else 30f
 *             root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16L, MotionEvent.ACTION_MOVE, x, y, 0))
 *         }
 *         root.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, x, y, 0))
 *         StoreStart.settle(2000)
 *     }
 * 
 *     /**
 *      * The screen's nodes after the next frame. State that callbacks changed is announced first (Compose's
 *      * own announcer runs on the dispatcher of the run's first test), then the frame recomposes and lays
 *      * out (so composes lazy rows).
 *      */
 *     private fun nodes(activity: Activity): List<SemanticsNode> {
 *         Snapshot.sendApplyNotifications()
 *         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
 *         return find(activity.window.decorView)?.apply { measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
 *     }
 * 
 */
