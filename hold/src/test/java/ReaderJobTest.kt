import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.teltavik.backend.ReaderBackend
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.component.AutoStyleCodeUI
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.BuyComposeActivity
import com.teltavik.helper.component.MenuDialogFragmentUI
import com.teltavik.helper.component.MenuSettingDialogUI
import com.teltavik.helper.component.ReadAppActivity
import com.teltavik.helper.component.ReadSuggestActivity
import com.teltavik.helper.component.widget.AppHelper
import com.teltavik.helper.component.widget.EventCode
import com.teltavik.helper.utils.AppSessionUtils
import app.ui.BookDescAction
import app.ui.MenuDialogAction
import constants.PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import timers.PageTimerTask

/** The reader's jobs from the program's start: sign in at AppLaunchUI, open a book, read, unlock, settle up. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReaderJobTest {
    private lateinit var launch: Activity
    private val controllers = HashMap<Activity, ActivityController<*>>()

    @Before
    fun signIn() {
        ReaderBackend.start()
        SPUtils.getInstance().put(PreferenceKeys.SERVICE_AGREED, true)
        launch = Robolectric.buildActivity(AppLaunchUI::class.java, AppStart.launcherIntent()).setup().get()
        AppStart.settle(3000)
        if (AppSessionUtils.getUserLogin() == null) {
            com.teltavik.helper.client.request.LoginRequest(launch as androidx.lifecycle.LifecycleOwner).onVisitorLogin(null)
            AppStart.settle(1500)
        }
        assertNotNull(AppSessionUtils.getUserLogin())
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    private inline fun <reified T : Activity> next(): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(T::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(T::class.java, intent).setup()
        controllers[controller.get()] = controller
        return controller.get().also { AppStart.settle(2500) }
    }

    private fun openBook(bookId: Int): BookDescActivity {
        talsatix.BookOpener.openBook(launch, bookId)
        return next()
    }

    private fun read(desc: BookDescActivity): ReadAppActivity {
        BookDescAction(desc, desc.descState.value!!, 0)()
        return next()
    }

    private fun ReadAppActivity.shown() = contentAdapter.data

    @Test
    fun detailOpensAddsToLibraryAndReads() {
        val desc = openBook(101)
        val bean: BookDescBean = desc.descState.value!!
        assertEquals("The Lighthouse Letters", bean.bookName)
        assertEquals(10, desc.paramLists.value.size)
        BookDescAction(bean, desc, 1)()
        AppStart.settle(1500)
        assertTrue(desc.descState.value!!.onBookshelf)
        assertTrue(openBook(101).descState.value!!.onBookshelf)
        val reader = read(desc)
        assertTrue(reader.shown().first { it.chapter == 1 }.getContent().contains("lamp room"))
    }

    @Test
    fun readerPaginatesTurnsChaptersAndReportsProgress() {
        val reader = read(openBook(101))
        val pages = reader.shown()
        assertTrue(pages.all { it.type == 0 })
        val chapter1 = pages.filter { it.chapter == 1 }
        assertEquals("1/${chapter1.size}", chapter1.first().progress)
        assertTrue(chapter1.first().isFirst && chapter1.last().isLast)
        assertTrue(pages.any { it.chapter == 2 })
        reader.bookReadRequest.currentChapter = 2
        reader.bookReadRequest.loadNextContent()
        AppStart.settle(2500)
        assertEquals(2, reader.bookReadRequest.mTxtChapterCache!!.curChapter)
        assertTrue(reader.shown().any { it.chapter == 3 })
        reader.recyclerView!!.scrollToPosition(reader.shown().indexOfFirst { it.chapter == 3 })
        reader.showPageInfo(reader.shown().indexOfFirst { it.chapter == 3 })
        controllers[reader]!!.pause()
        AppStart.settle(1000)
        assertEquals(3, openBook(101).descState.value!!.progress)
    }

    @Test
    fun settingsKeepFontSizeWithin13To19AndRepaginate() {
        val reader = read(openBook(103))
        val before = reader.shown().count { it.chapter == 1 }
        MenuDialogAction(reader.menuDialog.also { it.listener = app.ui.ReadAppHolder(reader) }, 4)()
        AppStart.settle(500)
        val settings = AppStart.dialogs(reader).filterIsInstance<MenuSettingDialogUI>().single()
        val high = MenuSettingDialogUI::class.java.getDeclaredMethod("increaseFontSizeHigh").apply { isAccessible = true }
        val low = MenuSettingDialogUI::class.java.getDeclaredMethod("increaseFontSizeLow").apply { isAccessible = true }
        repeat(5) { high.invoke(settings) }
        assertEquals(19, SPUtils.getInstance().getInt(PreferenceKeys.FONT_SIZE))
        AppStart.settle(2000)
        assertTrue(reader.shown().count { it.chapter == 1 } > before)
        repeat(5) { low.invoke(settings) }
        assertEquals(13, SPUtils.getInstance().getInt(PreferenceKeys.FONT_SIZE))
    }

    @Test
    fun lockPageUnlocksWithCoinsAndSendsTooPoorReadersToTheStore() {
        val desc = openBook(101)
        desc.descState.value!!.progress = 4
        val reader = read(desc)
        val lock = reader.shown().single { it.chapter == 4 }
        assertEquals(1, lock.type)
        AppHelper.instance.postEvent(EventCode.approach, lock)
        AppStart.settle(3000)
        assertTrue(reader.shown().filter { it.chapter == 4 }.all { it.type == 0 })
        assertEquals(40, AppSessionUtils.getUserAccount()!!.coin)
        for (chapter in 5..6) {
            reader.bookReadRequest.unlockChapter(reader.bookId, chapter)
            AppStart.settle(1500)
        }
        assertEquals(0, AppSessionUtils.getUserAccount()!!.coin)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        reader.bookReadRequest.unlockChapter(reader.bookId, 7)
        next<BuyComposeActivity>()
    }

    @Test
    fun autoUnlockSpendsUntilPoorThenSwitchesItselfOff() {
        val desc = openBook(104)
        val reader = read(desc)
        reader.bookReadRequest.openAutoUnlock(reader.bookId) {}
        AppStart.settle(1000)
        assertTrue(AppSessionUtils.getSavedFlag(104))
        val list = Robolectric.buildActivity(AutoStyleCodeUI::class.java).setup().get()
        AppStart.settle(1500)
        assertEquals(listOf(104), list.getUnlockList().map { it.bookId })
        // 60 coins and 30 bonus pay for chapters 4..7 at 15 each; chapter 8 then fails with 5003022
        reader.bookReadRequest.reloadCatalog(8)
        AppStart.settle(4000)
        assertFalse(AppSessionUtils.getSavedFlag(104))
    }

    @Test
    fun readingTimeIsUploadedAndTheFiveMinuteTaskPaid() {
        val reader = read(openBook(102))
        val bonus = AppSessionUtils.getUserAccount()!!.bonus
        val timer = PageTimerTask(reader)
        repeat(5) {
            repeat(60) { timer.run() }
            AppStart.settle(800)
        }
        AppStart.settle(1500)
        assertTrue(reader.readTimeRequest.taskLists.first { it.needTime == 300 }.done)
        assertEquals(0, reader.readTimeRequest.oneReadTime)
    }

    @Test
    fun reportingOtherNeedsADescription() {
        val reader = read(openBook(105))
        ReadAppActivity.sendToSuggest(reader)
        val suggest = next<ReadSuggestActivity>()
        suggest.updateCurrentIndex(suggest.suggestInfos.last())
        assertFalse(suggest.submitEnabled.value)
        suggest.updateCurrentIndex(suggest.suggestInfos.first())
        assertTrue(suggest.submitEnabled.value)
        suggest.updateCurrentIndex(suggest.suggestInfos.last())
        suggest.feedbackLazyFour.value
        suggest.javaClass.getDeclaredField("inputText").apply { isAccessible = true }
            .let { (it.get(suggest) as androidx.compose.runtime.MutableState<String>).value = "typo in line 3" }
        suggest.updateCurrentIndex(null)
        assertTrue(suggest.submitEnabled.value)
        app.ui.ReadSuggestActions(suggest, 0).invoke()
        AppStart.settle(1500)
        assertTrue(suggest.isFinishing)
    }
}
