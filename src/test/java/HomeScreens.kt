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
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.utils.AppSessionUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        StoreStart.settle(1500)
    }

    /** Presses the keyboard's action key (search) in the text field. */
    fun pressImeAction(activity: Activity) {
        field(activity).config[SemanticsActions.OnImeAction].action!!.invoke()
        StoreStart.settle(2000)
    }

    fun fieldText(activity: Activity): String = field(activity).config[SemanticsProperties.EditableText].text

    private fun find(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
