import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.blankj.utilcode.util.SPUtils
import com.teltavik.backend.ReaderBackend
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.utils.AppSessionUtils
import constants.PreferenceKeys
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Reaching the home screens as a user does, and reading / using their Compose nodes. */
object HomeScreens {
    /**
     * The home feed as the start leaves a guest on it: the backend running, the guest sign-in the
     * start makes, then HomeComposeActivity (AppLaunchUI, which starts it, is not in the build yet).
     */
    fun home(): HomeComposeActivity {
        StoreStart.signIn()
        AppSessionUtils.ready = false // AppLaunchUI clears it as it starts
        return StoreStart.open(HomeComposeActivity::class.java).also { StoreStart.settle(2500) }
    }

    /** Builds the activity of type cls that the app started last, as the system would. */
    fun <T : Activity> follow(cls: Class<T>): T = StoreStart.next(cls).also { StoreStart.settle(1500) }

    /** The screens launch and open built (and any a test hands in), to close after the test. */
    val opened = LinkedHashMap<Activity, ActivityController<*>>()

    /** A returning guest's start: consent given, the nickname page done; AppLaunchUI signs in and opens home. */
    fun launch(): HomeComposeActivity {
        close()
        ReaderBackend.start()
        ReaderBackend.reset()
        SPUtils.getInstance().clear()
        SPUtils.getInstance().put(PreferenceKeys.SERVICE_AGREED, true)
        SPUtils.getInstance().put(PreferenceKeys.NICK_PREF_SAVED, true)
        build(AppLaunchUI::class.java, AppStart.launcherIntent())
        StoreStart.settle(3000)
        return open(HomeComposeActivity::class.java)
    }

    /** Closes the screens launch and open built, newest first. */
    fun close() {
        opened.values.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    /** Builds the activity of type cls that the app started, as the system would, and keeps it to close. */
    fun <T : Activity> open(cls: Class<T>): T {
        var intent: Intent?
        do { intent = nextStarted() } while (intent != null && intent.component?.className != cls.name)
        assertTrue("${cls.simpleName} was not started", intent != null)
        return build(cls, intent).also { StoreStart.settle(2500) }
    }

    /** Builds and sets up the activity of type cls for intent, and keeps it to close. */
    fun <T : Activity> build(cls: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(cls, intent).setup().also { opened[it.get()] = it }.get()

    /** Drags the screen's content by a finger, up (towards the end) or down, and lets it go. */
    fun swipe(activity: Activity, up: Boolean) {
        val root = AppStart.find(activity.window.decorView)!!.view
        val x = root.width / 2f
        var y = root.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..20) {
            y += if (up) -30f else 30f
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, x, y, 0))
        StoreStart.settle(2000)
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The screen's nodes after the next frame: changed state announced, then recomposed and laid out (lazy rows too). */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return AppStart.find(activity.window.decorView)?.apply { measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
    }

    /** Every text the screen shows. */
    fun texts(activity: Activity): List<String> = nodes(activity).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** Runs the click of the node showing text (or described so). */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }
        // The clickable is the node itself or the nearest parent that has the action.
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun field(activity: Activity) = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }

    /** Types into the screen's text field, as the keyboard does (replacing its text). */
    fun type(activity: Activity, text: String) {
        field(activity).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        StoreStart.settle(1500)
    }

    /** Presses the keyboard's action key (search) in the text field. */
    fun pressImeAction(activity: Activity) {
        field(activity).config[SemanticsActions.OnImeAction].action!!.invoke()
        StoreStart.settle(2000)
    }

    fun fieldText(activity: Activity): String = field(activity).config[SemanticsProperties.EditableText].text
}
