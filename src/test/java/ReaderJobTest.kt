import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import com.blankj.utilcode.util.SPUtils
import com.teltavik.backend.ReaderBackend
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.component.AutoStyleCodeUI
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.BookLibraryActivity
import com.teltavik.helper.component.BuyComposeDialogUI
import com.teltavik.helper.component.CatalogComposeDescDialogUI
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.component.MeAppActivity
import com.teltavik.helper.component.CatalogComposeDialogUI
import com.teltavik.helper.component.MultiUnlockDialogUI
import com.teltavik.helper.client.request.OriginalPayRequest
import com.teltavik.helper.utils.BillingManager
import app.ui.CatalogDialogAction
import com.teltavik.helper.component.MenuDialogFragmentUI
import com.teltavik.helper.component.MenuSettingDialogUI
import com.teltavik.helper.component.ReadAppActivity
import com.teltavik.helper.component.ReadSuggestActivity
import com.teltavik.helper.component.widget.AppHelper
import com.teltavik.helper.component.widget.EventCode
import com.teltavik.helper.utils.AppSessionUtils
import app.ui.BookDescAction
import app.ui.BookLibraryAction
import app.ui.MenuDialogAction
import constants.PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import timers.PageTimerTask

/** The reader area's jobs, each reached from the home feed a guest lands on, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class ReaderJobTest {
    /**
     * Set before every test. detail() clicks on it, and the tab clicks ("Library", "Me") go to it
     * too.
     */
    private lateinit var home: HomeComposeActivity

    /** A returning guest's start: consent given and the nickname page done, AppLaunchUI signs in and opens home. */
    @Before
    fun start() {
        // launch first closes anything an earlier test left open, then resets the server and
        // preferences.
        home = HomeScreens.launch()
    }

    /** Ends every screen the test opened, so no reader timer or poll of this test reaches the next one's server. */
    @After
    fun close() {
        HomeScreens.close()
        // Lets work that the closing screens posted run before the next test's reset.
        StoreStart.settle(300)
    }

    /** Builds the activity of type T that the app started last, as the system would. */
    private inline fun <reified T : Activity> next(): T = HomeScreens.open(T::class.java)

    /** Taps a book on the home feed. */
    private fun detail(name: String): BookDescActivity {
        // the feed's rows reach the semantics tree once it is read and a frame is drawn
        var tries = 0
        // At most ten rounds of 500 ms each. If the name never shows, HomeScreens.click's first()
        // throws, and the test fails there.
        while (!HomeScreens.texts(home).contains(name) && tries++ < 10) {
            AppStart.shot(home, "reader-home")
            StoreStart.settle(500)
        }
        HomeScreens.click(home, name)
        // open skips queued intents for other classes, so an earlier, unread start does not get in
        // the way.
        return next()
    }

    /** The detail page's start / continue reading button. */
    private fun read(desc: BookDescActivity): ReadAppActivity {
        // Index 0 is the read button. Index 1, with the bean passed first, adds the book to the
        // library, as the tests below show.
        BookDescAction(desc, desc.descState.value!!, 0)()
        return next()
    }

    /** Opens the reader at a chapter through the detail page's catalog. */
    private fun readAt(desc: BookDescActivity, chapter: Int): ReadAppActivity {
        // The catalog dialog must be open before onClickBookCatalogue. The chapter is found by
        // number, and first() fails if paramLists has no such chapter.
        desc.openCatalog(desc.descState.value!!)
        StoreStart.settle(500)
        assertTrue(AppStart.dialogs(desc).any { it is CatalogComposeDescDialogUI })
        desc.onClickBookCatalogue(desc.paramLists.value.first { it.chapter == chapter }, desc.descState.value!!)
        return next()
    }

    /**
     * The reader's adapter holds pages from every chapter loaded so far, in list order.
     */
    private fun ReadAppActivity.shown() = contentAdapter.data

    /** A tap in the middle of the page, which opens the reader's menu. */
    private fun tapCentre(reader: ReadAppActivity) {
        // The down and the up come 40 ms apart at the same point, so the view sees a tap, not a
        // drag or a long press.
        val view = reader.recyclerView!!
        val x = view.width / 2f
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0))
        StoreStart.settle(800)
    }

    @Test
    fun detailAddsTheBookToTheLibraryAndReadsIt() {
        val desc = detail("Ember Crown")
        val bean = desc.descState.value!!
        assertEquals(102, bean.bookId)
        assertEquals(10, desc.paramLists.value.size)
        // The same bean object is checked after the settle, so the action must change it in place.
        BookDescAction(bean, desc, 1)()
        StoreStart.settle(1500)
        assertTrue(bean.onBookshelf)
        // the server keeps it: the page opened again from home says so
        assertTrue(detail("Ember Crown").descState.value!!.onBookshelf)
        val reader = read(desc)
        // The first chapter's page holds the book's opening text, which the backend serves for
        // book 102.
        assertTrue(reader.shown().first { it.chapter == 1 }.getContent().contains("Sparks climbed the chimney"))
    }

    @Test
    fun aBookLinkOpensTheDetailAndAddsTheBookToTheLibrary() {
        // the OS hands the app a book link (AppLaunchUI is its VIEW target); the running home routes it
        val link = "novelreader://app/${PreferenceKeys.PATH_ROUTE}?${PreferenceKeys.ROUTE_KEY}=${PreferenceKeys.ROUTE_BOOK}&${PreferenceKeys.PARAM_BOOK_ID}=103"
        // The activity is built straight from the VIEW intent, not the launcher intent. It is put
        // into opened, so close() ends it too.
        Robolectric.buildActivity(AppLaunchUI::class.java, Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))).setup().also { HomeScreens.opened[it.get()] = it }
        StoreStart.settle(3000)
        // The app starts home first and then the detail page, so the two next() calls must come in
        // this order.
        next<HomeComposeActivity>()
        val desc = next<BookDescActivity>()
        assertEquals(103, desc.bookId)
        assertTrue(detail("The Ninth Key").descState.value!!.onBookshelf)
    }

    @Test
    fun libraryListsTheCollectionAndHistoryAndRemovesInEditMode() {
        val desc = detail("Ember Crown")
        // Adding the book to the library and then reading it gives it one entry in the collection
        // and one in the history.
        BookDescAction(desc.descState.value!!, desc, 1)()
        read(desc)
        HomeScreens.click(home, "Library")
        val library = next<BookLibraryActivity>()
        assertEquals(listOf(102), library.getDataSourceItems().map { it.bookId })
        assertTrue(HomeScreens.texts(library).contains("Ember Crown"))
        HomeScreens.click(library, "Edit")
        assertTrue(library.getExistRemove())
        // Index 1 in edit mode removes the book. The empty list and the detail page, fetched
        // again, confirm it on both sides.
        BookLibraryAction(library, 1)()
        StoreStart.settle(1500)
        assertTrue(library.getDataSourceItems().isEmpty())
        assertFalse(detail("Ember Crown").descState.value!!.onBookshelf)
        // The history is loaded by hand into the screen's list. Failure does nothing, so a failed
        // load shows up as an empty list at the check.
        library.historyViewModel.value.loadRecentLists(object : com.teltavik.helper.client.request.BookRecentRequest.OnRecentCallback {
            override fun onLoadSuccess(itemList: List<com.teltavik.helper.client.bean.RecentItem>) {
                library.getDataSourceHistoryItems().addAll(itemList)
            }
            override fun onDeleteSuccess() {}
            override fun onFailed() {}
        })
        StoreStart.settle(1000)
        assertEquals(listOf(102), library.getDataSourceHistoryItems().map { it.bookId })
    }

    @Test
    fun readerPaginatesTurnsChaptersAndReportsProgress() {
        val desc = detail("The Lighthouse Letters")
        val reader = read(desc)
        val pages = reader.shown()
        // Type 0 is a text page and type 1 a lock page. Every page loaded at the start must be
        // readable text.
        assertTrue(pages.all { it.type == 0 })
        val chapter1 = pages.filter { it.chapter == 1 }
        assertEquals("1/${chapter1.size}", chapter1.first().progress)
        assertTrue(chapter1.first().isFirst && chapter1.last().isLast)
        assertTrue(pages.any { it.chapter == 2 })
        // With the current chapter at 2, loading the next content brings in chapter 3 and moves
        // the cache to chapter 2.
        reader.bookReadRequest.currentChapter = 2
        reader.bookReadRequest.loadNextContent()
        StoreStart.settle(2500)
        assertEquals(2, reader.bookReadRequest.mTxtChapterCache!!.curChapter)
        assertTrue(reader.shown().any { it.chapter == 3 })
        val third = reader.shown().indexOfFirst { it.chapter == 3 }
        reader.recyclerView!!.scrollToPosition(third)
        // Shows the page info for the first page of chapter 3. Pausing the reader through its
        // controller is then enough for the detail page, fetched again, to report progress 3.
        reader.showPageInfo(third)
        HomeScreens.opened[reader]!!.pause()
        StoreStart.settle(1000)
        assertEquals(3, detail("The Lighthouse Letters").descState.value!!.progress)
    }

    @Test
    fun settingsKeepFontSizeWithin13To19AndRepaginate() {
        val reader = read(detail("The Lighthouse Letters"))
        val before = reader.shown().count { it.chapter == 1 }
        tapCentre(reader)
        val menu = AppStart.dialogs(reader).filterIsInstance<MenuDialogFragmentUI>().single()
        // Index 4 of the reader menu opens the settings sheet, which the single() just below needs
        // to find.
        MenuDialogAction(menu, 4)()
        StoreStart.settle(500)
        val settings = AppStart.dialogs(reader).filterIsInstance<MenuSettingDialogUI>().single()
        // The two font buttons are private methods, so they are called by reflection.
        val high = MenuSettingDialogUI::class.java.getDeclaredMethod("increaseFontSizeHigh").apply { isAccessible = true }
        val low = MenuSettingDialogUI::class.java.getDeclaredMethod("increaseFontSizeLow").apply { isAccessible = true }
        // The repeat counts only need to reach the bounds: the checks read the stored end value,
        // 19 or 13, not the size of each step.
        repeat(5) { high.invoke(settings) }
        assertEquals(19, SPUtils.getInstance().getInt(PreferenceKeys.FONT_SIZE))
        StoreStart.settle(2000)
        // The bigger font must spread chapter 1 over more pages once the reader lays it out again.
        assertTrue(reader.shown().count { it.chapter == 1 } > before)
        repeat(5) { low.invoke(settings) }
        assertEquals(13, SPUtils.getInstance().getInt(PreferenceKeys.FONT_SIZE))
    }

    @Test
    fun lockPageUnlocksWithCoinsAndOpensTheBuySheetWhenTooPoor() {
        val reader = readAt(detail("The Lighthouse Letters"), 4)
        val lock = reader.shown().single { it.chapter == 4 }
        assertEquals(1, lock.type)
        // the lock page's pay button
        AppHelper.instance.postEvent(EventCode.approach, lock)
        // Unlocking chapter 4 takes the coins from 60 to 40, so one chapter costs 20. Two more,
        // chapters 5 and 6, use the last 40.
        StoreStart.settle(3000)
        assertTrue(reader.shown().filter { it.chapter == 4 }.all { it.type == 0 })
        assertEquals(40, StoreStart.coins())
        for (chapter in 5..6) {
            reader.bookReadRequest.unlockChapter(reader.bookId, chapter)
            StoreStart.settle(1500)
        }
        assertEquals(0, StoreStart.coins())
        // With 0 coins, unlocking chapter 7 opens the buy sheet instead.
        reader.bookReadRequest.unlockChapter(reader.bookId, 7)
        StoreStart.settle(500)
        assertTrue(AppStart.dialogs(reader).any { it is BuyComposeDialogUI })
    }

    @Test
    fun batchUnlockFromTheReadersCatalogSpendsCoinsForTheChosenRun() {
        val reader = read(detail("The Lighthouse Letters"))
        // a top-up that the test's own call pays (billing answers unpaid)
        var no = ""
        // The order id comes back through the callback. payOrder marks it paid on the server,
        // which adds 100 coins to the 60: 160.
        BillingManager.getPayRequest().getBuyOrderId(1, "coins_100", OriginalPayRequest.OnOrderIdCallback { no = it })
        StoreStart.settle(800)
        assertTrue(ReaderBackend.payOrder(no))
        assertEquals(160, StoreStart.coins())
        tapCentre(reader)
        AppStart.dialogs(reader).filterIsInstance<MenuDialogFragmentUI>().single().jumpToTocPage()
        StoreStart.settle(500)
        // Index 3 of the reader's catalog is a locked chapter, and choosing it opens the
        // batch-unlock dialog.
        CatalogDialogAction(AppStart.dialogs(reader).filterIsInstance<CatalogComposeDialogUI>().single(), 3)()
        StoreStart.settle(1500)
        // At 20 coins a chapter, "next 5" costs 100 less 5%, which is 95. "All the rest" is seven
        // chapters, 140 less 15%, which is 119.
        val batch = AppStart.dialogs(reader).filterIsInstance<MultiUnlockDialogUI>().single()
        // seven chapters are locked: "next 5" at 5% off and "all the rest" at 15% off are offered
        assertEquals(listOf(95, 119), batch.beans.map { it.coinConsume })
        // the exchange button with "next 5" chosen and enough coins
        batch.uiState!!(batch.beans[0].unlockType)
        StoreStart.settle(2500)
        // 160 − 95 = 65.
        assertEquals(65, StoreStart.coins())
    }

    @Test
    fun autoUnlockListShowsTheBookAndItsSwitchTurnsItOffOnTheServer() {
        val reader = read(detail("Salt and Compass"))
        // Turns auto-unlock on for book 104, so it appears in the list that the Me page opens.
        reader.bookReadRequest.openAutoUnlock(reader.bookId) {}
        StoreStart.settle(1000)
        HomeScreens.click(home, "Me")
        next<MeAppActivity>().onAutoUnlockClick()
        val list = next<AutoStyleCodeUI>()
        assertEquals(listOf(104), list.getUnlockList().map { it.bookId })
        androidx.compose.animation.core.b_2(11, list.getUnlockList()[0], list)()
        StoreStart.settle(1500)
        // After the settle, both the saved flag and the server's answer must read off.
        assertFalse(AppSessionUtils.getSavedFlag(104))
        // The check runs inside the callback, so it only runs if the answer arrives during the
        // settle below.
        reader.bookReadRequest.getBonusUnlockState(104) { on -> assertFalse(on) }
        StoreStart.settle(800)
    }

    @Test
    fun autoUnlockPaysChaptersAsTheyLoadThenSwitchesItselfOffWhenPoor() {
        val reader = read(detail("Salt and Compass"))
        // the 60 coins go on three chapters of another book; 30 bonus are left
        for (chapter in 4..6) {
            // The three chapters of book 101 take the coins from 60 to 0, at 20 each.
            reader.bookReadRequest.unlockChapter(101, chapter)
            StoreStart.settle(1000)
        }
        reader.bookReadRequest.openAutoUnlock(reader.bookId) {}
        StoreStart.settle(1000)
        assertTrue(AppSessionUtils.getSavedFlag(104))
        // chapters 7..9 load: the bonus pays two at 15 each, the third fails with 5003022
        reader.bookReadRequest.reloadCatalog(8)
        StoreStart.settle(4000)
        assertEquals(0, AppSessionUtils.getUserAccount()!!.bonus)
        assertFalse(AppSessionUtils.getSavedFlag(104))
    }

    @Test
    fun readingTimeTasksLoadAndEachMinuteIsUploaded() {
        val reader = read(detail("Ember Crown"))
        // The three tasks need 300, 900 and 1800 seconds, that is 5, 15 and 30 minutes.
        assertEquals(listOf(300, 900, 1800), reader.readTimeRequest.taskLists.map { it.needTime })
        // the reader's one-second timer, run by hand for three minutes
        val timer = PageTimerTask(reader)
        repeat(3) {
            repeat(60) { timer.run() }
            StoreStart.settle(800)
        }
        // Below 60 after 180 runs, because the count starts again after each minute's upload.
        assertTrue(reader.readTimeRequest.oneReadTime < 60)
        assertTrue(ReaderBackend.readToday() >= 3)
        // the seconds travel under a hidden key that decodes like the type key beside it (see README):
        // the server counts an upload, not its minute, so the five-minute task stays open
        assertFalse(reader.readTimeRequest.taskLists[0].done)
    }

    @Test
    fun reportingAProblemFromTheMenuReachesTheServerAndOtherNeedsADescription() {
        val reader = read(detail("Ember Crown"))
        tapCentre(reader)
        // Index 1 of the reader menu opens the problem-report screen, which next() then builds.
        MenuDialogAction(AppStart.dialogs(reader).filterIsInstance<MenuDialogFragmentUI>().single(), 1)()
        val suggest = next<ReadSuggestActivity>()
        // The last problem type needs a description, so submit stays off until text is typed.
        suggest.updateCurrentIndex(suggest.suggestInfos.last())
        assertFalse(suggest.submitEnabled.value)
        AppStart.shot(suggest, "suggest")
        StoreStart.settle(300)
        HomeScreens.type(suggest, "typo in line 3")
        // Submit is checked only after updateCurrentIndex runs again, with null, once the text is
        // in.
        suggest.updateCurrentIndex(null)
        assertTrue(suggest.submitEnabled.value)
        // Index 0 submits the report. The server must then hold the typed text, and the screen
        // must be finishing.
        app.ui.ReadSuggestActions(suggest, 0).invoke()
        StoreStart.settle(1500)
        assertTrue(ReaderBackend.reports.any { it.contains("typo in line 3") })
        assertTrue(suggest.isFinishing)
    }
}
