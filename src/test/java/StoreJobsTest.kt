import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.bumptech.glide.Glide
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BillCBoItem
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.BuyComposeActivity
import com.teltavik.helper.component.BuyComposeDialogUI
import com.teltavik.helper.component.BuyInfoBoListActivity
import com.teltavik.helper.component.CkWebActivity
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.component.LoginActivity
import com.teltavik.helper.component.MeAppActivity
import com.teltavik.helper.component.ReadAppActivity
import com.teltavik.helper.component.TaskListActivity
import com.teltavik.helper.component.widget.AppHelper
import com.teltavik.helper.component.widget.EventCode
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.DeepLinkRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** J16 (the reader's buy sheet), J17 bonus records, J18 check-in and tasks, J20 the Me hub, J24 legal links: from home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoreJobsTest {
    /** Ends the screens the test opened, so a task list left open does not reload on a later test's refresh link. */
    @After
    fun closeScreens() {
        HomeScreens.close()
        StoreStart.settle(300)
    }

    private fun bonus() = StoreStart.coins().let { AppSessionUtils.getUserAccount()!!.bonus }

    /** Runs the click of the [nth] node under [root] showing [text], as a tap does. */
    private fun click(root: View, text: String, nth: Int = 0) {
        val node = AppStart.find(root)!!.semanticsOwner.getAllSemanticsNodes(true)
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }[nth]
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tasks(): TaskListActivity {
        val home = HomeScreens.home()
        HomeScreens.click(home, "Tasks")
        return HomeScreens.follow(TaskListActivity::class.java)
    }

    private fun me(): MeAppActivity {
        val home = HomeScreens.home()
        HomeScreens.click(home, "Me")
        return HomeScreens.follow(MeAppActivity::class.java)
    }

    /** Lets the app run until [done] holds (HTTP answers come on other threads), at most [millis]. */
    private fun until(millis: Long = 6000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StoreStart.settle(100)
        assertTrue(done())
    }

    @Test
    fun checkInMarksTodayAndAClaimedTaskPaysItsBonusIntoTheRecords() {
        val screen = tasks()
        val before = bonus()
        click(screen.window.decorView, AppSessionUtils.getLocalizedString(R.string.tx_check_in))
        // The server's panel now has today signed: day 1 checked and the streak title shown; day 1 pays 10.
        until { "Check-in Streak 1 Days" in HomeScreens.texts(screen) }
        assertTrue(screen.signedToday)
        assertEquals(before + 10, bonus())
        // The first Claim (the daily login task, always met) pays 20 bonus, then shows Done.
        assertFalse("Done" in HomeScreens.texts(screen))
        click(screen.window.decorView, "Claim")
        until { "Done" in HomeScreens.texts(screen) }
        assertEquals(before + 10 + 20, bonus())
        // The bonus records list both rewards (wallet → bonus records).
        BuyComposeActivity.start(screen)
        val wallet = StoreStart.next(BuyComposeActivity::class.java)
        app.ui.BuyScreenAction(wallet, 1)()
        val records = StoreStart.next(BuyInfoBoListActivity::class.java)
        val received = BuyInfoBoListActivity::class.java.getDeclaredField("receivedList").apply { isAccessible = true }
        val shown = (received.get(records) as Lazy<*>).value as List<*>
        until { shown.size == 2 }
        assertEquals(listOf(20, 10), shown.map { (it as BillCBoItem).amount })
    }

    @Test
    fun checkInTwiceIsRefusedAndAnUnfinishedTaskFollowsItsLink() {
        val screen = tasks()
        click(screen.window.decorView, AppSessionUtils.getLocalizedString(R.string.tx_check_in))
        until { screen.signedToday }
        val after = bonus()
        // The server refuses a second check-in the same day; the balance stays.
        screen.userSignTaskRequest.value.executeSignAction(app.ui.TaskSignCallback(screen))
        StoreStart.settle(1500)
        assertEquals(after, bonus())
        // "Read for 10 minutes" (the second Go) is not done: its Go follows the task's route to home.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        click(screen.window.decorView, "Go", 1)
        StoreStart.settle(1500)
        assertEquals(HomeComposeActivity::class.java.name, HomeScreens.nextStarted()?.component?.className)
    }

    @Test
    fun meHubClaimsTheLoginRewardOnceAndClearsTheImageCache() {
        Glide.tearDown() // Glide's singleton outlives Robolectric's per-test app and its cache dir
        val screen = me()
        assertTrue(HomeScreens.texts(screen).contains("60 Coins, 30 Bonus"))
        click(screen.window.decorView, "Claim")
        // Claimed on the server: the wallet shows the 20 bonus and the banner offers no second claim.
        until { HomeScreens.texts(screen).contains("60 Coins, 50 Bonus") }
        assertFalse(HomeScreens.texts(screen).contains("Claim"))
        screen.onGiftClick()
        StoreStart.settle(1500)
        assertEquals(50, bonus())
        // A guest's banner then asks to sign in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        click(screen.window.decorView, "Login")
        assertEquals(LoginActivity::class.java.name, HomeScreens.nextStarted()?.component?.className)

        val cached = File(Glide.getPhotoCacheDir(screen), "cover.0").apply { parentFile!!.mkdirs(); writeText("x") }
        screen.onClearCacheClick()
        until { !cached.exists() }
    }

    @Test
    fun meHubWalletOpensTheStoreAndAGuestsVerifyEmailAsksToSignIn() {
        val screen = me()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.clearNextStartedActivities()
        click(screen.window.decorView, "Wallet")
        assertEquals(BuyComposeActivity::class.java.name, app.nextStartedActivity?.component?.className)
        // The verify-email row (its label is hidden text): a guest account is sent to sign in, not to the email dialogs.
        screen.onVerifyEmailClick()
        until { app.peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertEquals(null, screen.emailSaveDialog)
    }

    @Test
    fun aboutOpensTheTermsPage() {
        val screen = me()
        click(screen.window.decorView, "About NovelBuddy")
        StoreStart.settle(500)
        val about = ShadowDialog.getLatestDialog()
        click(about.window!!.decorView, AppSessionUtils.getLocalizedString(R.string.tx_service))
        val page = StoreStart.next(CkWebActivity::class.java)
        val web = AppStart.views(page.window.decorView).filterIsInstance<WebView>().single()
        assertEquals(DeepLinkRouter.secondWebUrl, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aLockPageTheBalanceCannotPayOpensTheBuySheet() {
        val home = HomeScreens.home()
        talsatix.BookOpener.openBook(home, 101)
        val desc = StoreStart.next(BookDescActivity::class.java)
        StoreStart.settle(1500)
        desc.descState.value!!.progress = 7
        app.ui.BookDescAction(desc, desc.descState.value!!, 0)()
        val reader = StoreStart.next(ReadAppActivity::class.java)
        StoreStart.settle(2500)
        // 60 coins pay chapters 4 to 6 (20 each); chapter 7's lock page then can't be paid.
        for (chapter in 4..6) {
            reader.bookReadRequest.unlockChapter(reader.bookId, chapter)
            StoreStart.settle(1500)
        }
        val lock = reader.contentAdapter.data.first { it.chapter == 7 && it.type == 1 }
        AppHelper.instance.postEvent(EventCode.approach, lock)
        until { (reader.supportFragmentManager.findFragmentByTag("BuyComposeDialog") as BuyComposeDialogUI?)?.productList?.value?.isNotEmpty() == true }
        assertEquals(0, AppSessionUtils.getUserAccount()!!.coin)
    }
}
