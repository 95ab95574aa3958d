package navigation

import android.app.Activity
import android.content.Intent
import com.teltavik.helper.component.LoginActivity
import constants.PreferenceKeys

/** Opens the login screen; source tells it where the user came from (0: launch or a new start). */
object LoginNavigator {
    @JvmStatic
    fun openLogin(activity: Activity, source: Int) {
        activity.startActivity(Intent(activity, LoginActivity::class.java).putExtra(PreferenceKeys.LOGIN_EXTRA_KEY, source))
    }

    @JvmStatic
    fun open(activity: Activity, source: Int) = openLogin(activity, source)
}
