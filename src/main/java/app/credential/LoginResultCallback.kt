package app.credential

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.teltavik.helper.component.LoginActivity

/**
 * Receives the Facebook Login result for the login screen (LoginActivityAction registers it with
 * kind 2): a result's access token goes on to the platform login, a cancel or an error ends in
 * the failure toast.
 */
class LoginResultCallback(private val activity: LoginActivity, private val kind: Int) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        activity.endLogin(result.accessToken.token)
    }

    override fun onCancel() {
        LoginActivity.failFacebookLogin(activity)
    }

    override fun onError(error: FacebookException) {
        LoginActivity.failFacebookLogin(activity)
    }
}
