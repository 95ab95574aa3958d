package navigation

import android.app.Activity
import android.content.Intent
import constants.PreferenceKeys

/** Opens the login screen; source tells it where the user came from (0: launch or a new start). */
object LoginNavigator {
    // LoginActivity by name until it is in the build (then: Intent(activity, LoginActivity::class.java)).
    const val LOGIN = "com.teltavik.helper.component.LoginActivity"

    @JvmStatic
    fun openLogin(activity: Activity, source: Int) {
        activity.startActivity(Intent().setClassName(activity, LOGIN).putExtra(PreferenceKeys.LOGIN_EXTRA_KEY, source))
    }

    @JvmStatic
    fun open(activity: Activity, source: Int) = openLogin(activity, source)
}
