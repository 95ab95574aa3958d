import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.blankj.utilcode.util.SPUtils
import com.teltavik.backend.ReaderBackend
import constants.PreferenceKeys
import com.teltavik.helper.client.request.BaseRequest
import com.teltavik.helper.client.request.LoginRequest
import com.teltavik.helper.utils.AppSessionUtils
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The store screens' way in: the backend started, the guest sign-in the start makes, the app's own navigation. */
object StoreStart {
    fun signIn() {
        ReaderBackend.start()
        ReaderBackend.reset()
        // a session end clears the stored sign-in; a new server knows none of the old one
        SPUtils.getInstance().remove(PreferenceKeys.KEY_USER_LOGIN)
        SPUtils.getInstance().remove(PreferenceKeys.KEY_USER_ACCOUNT)
        LoginRequest(null).onVisitorLogin(object : BaseRequest.OnResponseCallback {
            override fun <T> onSuccess(detail: T) {}
            override fun onFailed() {}
        })
        var waited = 0
        while (AppSessionUtils.getUserAccount() == null && waited++ < 40) settle(100)
        assertTrue(AppSessionUtils.getUserLogin()?.token.isNullOrEmpty().not())
    }

    /** The balance as the backend keeps it, read back through the app's account request. */
    fun coins(): Int {
        com.teltavik.helper.client.request.MeAccRequest(null).reloadMeAccount {}
        settle(800)
        return AppSessionUtils.getUserAccount()!!.coin
    }

    /** Lets the real code run: HTTP on its threads, then the main looper's queue. */
    fun settle(millis: Long = 1500) = AppStart.settle(millis)

    /** Builds the activity of [cls] that the app started, as the system would, and keeps it for HomeScreens.close. */
    fun <T : Activity> next(cls: Class<T>): T {
        settle()
        var intent: Intent?
        do { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity } while (intent != null && intent.component?.className != cls.name)
        assertTrue("${cls.simpleName} was not started", intent != null)
        return HomeScreens.build(cls, intent).also { settle() }
    }

    /** Builds the activity of [cls] and keeps it for HomeScreens.close. */
    fun <T : Activity> open(cls: Class<T>): T =
        HomeScreens.build(cls, Intent(RuntimeEnvironment.getApplication(), cls)).also { settle() }

    /** The texts the activity's Compose content shows. */
    fun texts(activity: Activity): List<String> {
        val root = AppStart.find(activity.window.decorView) ?: return emptyList()
        return root.semanticsOwner.getAllSemanticsNodes(false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }
}
