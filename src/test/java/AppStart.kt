import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.teltavik.backend.ReaderBackend
import com.teltavik.helper.component.AppLaunchUI
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The host's part of a start: it starts the backend stand-in (ReaderBackend), Robolectric creates
 * NovelApplication, this class launches AppLaunchUI
 * with the launcher intent (or, with -Dlink=URI, the VIEW intent the OS delivers for a deep link),
 * answers the consent dialog as a user would (-Dconsent=agree, the default, or decline), follows
 * every activity the app starts, and writes a PNG of each screen it shows to target/screens/.
 *
 *     mvn -B test -Dtest=AppStart [-Dconsent=decline] [-Dlink=https://...]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        println("backend at " + ReaderBackend.start())
        val link = System.getProperty("link")
        val intent = if (link.isNullOrEmpty()) launcherIntent() else Intent(Intent.ACTION_VIEW, Uri.parse(link))
        var activity: Activity = Robolectric.buildActivity(AppLaunchUI::class.java, intent).setup().get()
        settle()
        shot(activity, "launch")
        if (noExit { clickText(activity, if (System.getProperty("consent") == "decline") "Reject" else "Agree") } != false) {
            settle()
            shot(activity, "after-consent")
        }
        repeat(8) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return@repeat
            val name = next.component?.className ?: return@repeat
            val cls = runCatching { Class.forName(name).asSubclass(Activity::class.java) }.getOrNull()
                ?: return@repeat println("$name is not in the build")
            activity = Robolectric.buildActivity(cls, next).setup().get()
            settle()
            shot(activity, cls.simpleName)
        }
        println("screens in " + screens.absolutePath)
    }

    companion object {
        val screens = File("target/screens").apply { mkdirs() }
        private var count = 0

        fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), AppLaunchUI::class.java.name)

        /** Lets the real code run: background work (HTTP, IO coroutines) and the main looper's queue. */
        fun settle(millis: Long = 4000) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }

        /** Draws the activity's window and each dialog window over it into target/screens/NN-name.png. */
        fun shot(activity: Activity, name: String): File {
            val decor = activity.window.decorView
            val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            decor.draw(canvas)
            dialogs(activity).forEach { it.dialog?.window?.decorView?.draw(canvas) }
            val file = File(screens, "%02d-%s.png".format(++count, name))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }

        /** Runs block with System.exit refused (AppUtils.exitApp ends a declined start); null if it tried. */
        fun <T> noExit(block: () -> T): T? {
            val old = System.getSecurityManager()
            System.setSecurityManager(object : SecurityManager() {
                override fun checkPermission(perm: java.security.Permission) {}
                override fun checkExit(status: Int) = throw SecurityException("exit $status")
            })
            return try {
                block()
            } catch (e: RuntimeException) {
                if (generateSequence<Throwable>(e) { it.cause }.none { it is SecurityException }) throw e
                null
            } finally {
                System.setSecurityManager(old)
            }
        }

        fun dialogs(activity: Activity): List<DialogFragment> =
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()
                ?.filter { it.dialog?.isShowing == true } ?: emptyList()

        /** Taps the Compose node that shows text, in a dialog or the activity, as a finger would. */
        fun clickText(activity: Activity, text: String): Boolean {
            val roots = dialogs(activity).mapNotNull { it.dialog?.window?.decorView } + activity.window.decorView
            for (root in roots) {
                val compose = find(root) ?: continue
                val node = compose.semanticsOwner.getAllSemanticsNodes(true).firstOrNull { node ->
                    node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
                } ?: continue
                val c = node.boundsInRoot.center
                val time = SystemClock.uptimeMillis()
                compose.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
                compose.view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, c.x, c.y, 0))
                shadowOf(Looper.getMainLooper()).idle()
                return true
            }
            return false
        }

        /** view and every view inside it, depth first. */
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

        /** The Compose root inside view (the first, depth first), if any. */
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
    }
}
