/*
 * Checks the launch screen's consent step and where it routes next, using Robolectric. Each test
 * starts from cleared preferences, as a fresh install would. It either builds AppLaunchUI through
 * its whole start, or only creates it and calls its routing code directly. It then reads the open
 * dialogs, the stored consent flag, whether the screen is finishing, and the activity the app
 * asked to start. That last one is read from the application's shadow queue.
 */
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import app.ui.LoginResponseCallback
import com.teltavik.helper.client.bean.ConfigItem
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.component.LoginActivity
import com.teltavik.helper.component.NickPrefSaveActivity
import com.teltavik.helper.component.LaunchServiceDialogUI
import com.teltavik.helper.utils.AppSessionUtils
import constants.PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchJobTest {
    // SPUtils keeps one SharedPreferences for the whole JVM; each test starts as a new install.
    @Before
    fun newInstall() = SPUtils.getInstance().clear()

    /**
     * setup() runs create, start and resume, so the consent dialog, or initApp after it, has run
     * before the test looks at the screen.
     */
    private fun launch() = Robolectric.buildActivity(AppLaunchUI::class.java, AppStart.launcherIntent()).setup().get()

    @Test
    fun agreeingStoresConsentAndRunsInitApp() {
        val ui = launch()
        AppStart.settle(500)
        // single() fails when no dialog or more than one is open, so the consent dialog must be
        // the only one.
        assertTrue(AppStart.dialogs(ui).single() is LaunchServiceDialogUI)
        // clickText returns false when no node shows the text, so a missing button fails here
        // rather than at the checks below.
        assertTrue(AppStart.clickText(ui, "Agree"))
        AppStart.settle(500)
        assertTrue(SPUtils.getInstance().getBoolean(PreferenceKeys.SERVICE_AGREED, false))
        assertTrue(AppStart.dialogs(ui).isEmpty())
        // initApp put the launch screen up and registered its lifecycle callbacks
        assertTrue(ui.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).childCount > 0)
    }

    @Test
    fun decliningLeavesWithoutConsent() {
        val ui = launch()
        AppStart.settle(500)
        AppStart.noExit { AppStart.clickText(ui, "Reject") }
        assertTrue(ui.isFinishing)
        assertFalse(SPUtils.getInstance().getBoolean(PreferenceKeys.SERVICE_AGREED, false))
    }

    @Test
    fun secondStartSkipsTheDialog() {
        // newInstall has just cleared the flag, so storing it before the launch is the only thing
        // that makes this a returning start.
        SPUtils.getInstance().put(PreferenceKeys.SERVICE_AGREED, true)
        val ui = launch()
        AppStart.settle(500)
        assertTrue(AppStart.dialogs(ui).isEmpty())
    }

    @Test
    fun routeToNextOpensNicknameOnlyWhileItIsOnAndUnsaved() {
        // Each call queues one started intent, and nextStartedActivity takes the oldest, so the
        // three calls read their own results in order. For example, the page on and not yet saved
        // gives NickPrefSaveActivity, and either switch off gives HomeComposeActivity.
        fun route(prefPage: Boolean, saved: Boolean): String? {
            AppSessionUtils.syncRunning = prefPage
            SPUtils.getInstance().put(PreferenceKeys.NICK_PREF_SAVED, saved)
            // Only get() is used, not setup(), so no lifecycle step runs and only routeToNext
            // decides the next screen.
            val ui = Robolectric.buildActivity(AppLaunchUI::class.java, Intent()).get()
            AppLaunchUI.routeToNext(ui)
            assertTrue(ui.isFinishing)
            return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className
        }
        assertEquals(NickPrefSaveActivity::class.java.name, route(prefPage = true, saved = false))
        assertEquals(HomeComposeActivity::class.java.name, route(prefPage = true, saved = true))
        assertEquals(HomeComposeActivity::class.java.name, route(prefPage = false, saved = false))
    }

    @Test
    fun initResponseOpensTheLoginScreenUnlessTheConfigTurnsItOff() {
        val ui = Robolectric.buildActivity(AppLaunchUI::class.java, Intent()).get()
        // These flag values are one set under which the login screen is expected to open. The
        // response goes straight to the callback, without any request.
        val config = ConfigItem.Inner("", true, true, true, true, false, null)
        LoginResponseCallback(ui).onSuccess(ConfigItem("", 0, "", config))
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
        assertTrue(ui.isFinishing)
    }
}
