import android.app.Activity
import android.content.Intent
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
import com.teltavik.backend.ReaderBackend
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.component.HomeComposeActivity
import constants.PreferenceKeys
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Reaching the home screens as a user does, and reading / using their Compose nodes. */
object HomeScreens {
    /** Starts the app with the backend running and consent given, and follows it to the home feed. */
    fun home(intent: Intent = AppStart.launcherIntent()): HomeComposeActivity {
        ReaderBackend.start()
        SPUtils.getInstance().put(PreferenceKeys.SERVICE_AGREED, true)
        Robolectric.buildActivity(AppLaunchUI::class.java, intent).setup()
        AppStart.settle()
        return follow(HomeComposeActivity::class.java) ?: error("the start did not reach the home feed")
    }

    /** Builds the next activities the app started, until one of type cls (null if none). */
    fun <T : Activity> follow(cls: Class<T>): T? {
        repeat(6) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
            if (next.component?.className == cls.name) {
                val activity = Robolectric.buildActivity(cls, next).setup().get()
                AppStart.settle(2500)
                return activity
            }
            if (next.component?.className == AppLaunchUI::class.java.name) return null
            val other = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            Robolectric.buildActivity(other, next).setup()
            AppStart.settle(2500)
        }
        return null
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun nodes(activity: Activity): List<SemanticsNode> =
        find(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()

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
        AppStart.settle(1500)
    }

    /** Presses the keyboard's action key (search) in the text field. */
    fun pressImeAction(activity: Activity) {
        field(activity).config[SemanticsActions.OnImeAction].action!!.invoke()
        AppStart.settle(2000)
    }

    fun fieldText(activity: Activity): String = field(activity).config[SemanticsProperties.EditableText].text

    private fun find(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
