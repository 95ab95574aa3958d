import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.blankj.utilcode.util.SPUtils
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.component.HomeComposeActivity
import constants.PreferenceKeys
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Reaching the home screens as a user does, and reading / using their Compose nodes. */
object HomeScreens {
    /**
     * The home feed as a returning guest reaches it: the backend running, the guest signed in,
     * consent given; AppLaunchUI starts (with the VIEW intent of [link], if one) and opens the home.
     * The screens an earlier test opened are closed first, as a new start of the app finds them.
     */
    fun home(link: String? = null): HomeComposeActivity {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        StoreStart.signIn()
        SPUtils.getInstance().put(PreferenceKeys.SERVICE_AGREED, true)
        SPUtils.getInstance().put(PreferenceKeys.NICK_PREF_SAVED, true)
        val intent = if (link == null) AppStart.launcherIntent() else Intent(Intent.ACTION_VIEW, Uri.parse(link))
        opened += Robolectric.buildActivity(AppLaunchUI::class.java, intent).setup()
        return follow(HomeComposeActivity::class.java)
    }

    private val opened = ArrayList<ActivityController<*>>()

    /** Builds the activity of type cls that the app started, as the system would. */
    fun <T : Activity> follow(cls: Class<T>): T {
        StoreStart.settle()
        var intent: Intent?
        do { intent = nextStarted() } while (intent != null && intent.component?.className != cls.name)
        return Robolectric.buildActivity(cls, intent ?: error("${cls.simpleName} was not started")).setup()
            .also { opened += it }.get().also { StoreStart.settle(2500) }
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The screen's nodes after a layout pass, as the next frame would lay out (and so compose) lazy rows. */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        find(activity.window.decorView)?.apply { measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()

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

    /** Drags the screen's content by a finger, up (towards the end) or down, and lets it go. */
    fun swipe(activity: Activity, up: Boolean) {
        val root = find(activity.window.decorView)!!.view
        val x = root.width / 2f
        val from = root.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0))
        var y = from
        for (i in 1..20) {
            y += if (up) -30f else 30f
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, x, y, 0))
        StoreStart.settle(2000)
    }

    fun fieldText(activity: Activity): String = field(activity).config[SemanticsProperties.EditableText].text

    private fun find(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
