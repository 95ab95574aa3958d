/*
 * Decides where the launch screen goes once the launch-time request answers. A logged-in session
 * routes straight on. Otherwise the config carried in a ConfigItem response chooses between
 * launching LaunchFirstLoginPage on the screen's launchScope and opening the login screen.
 */
package app.ui

import com.teltavik.helper.client.bean.ConfigItem
import com.teltavik.helper.client.request.BaseRequest
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.utils.AppSessionUtils
import kotlinx.coroutines.launch
import navigation.LoginNavigator

class LoginResponseCallback(
    private val ui: AppLaunchUI
) : BaseRequest.OnResponseCallback {

    override fun onFailed() {
    }

    override fun <T> onSuccess(msg: T) {
        var isFirstLoginPageOpen: Boolean
        val uiReference = ui
        // The session check comes first, so a logged-in user's response body is never examined.
        if (AppSessionUtils.getUserLogin() != null) {
            AppLaunchUI.routeToNext(uiReference)
        } else {
            val responseMsg = msg
            if (responseMsg is ConfigItem) {
                val config = responseMsg.config
                isFirstLoginPageOpen = false
                if (config != null && config.isFirstLoginPageOpen == false) isFirstLoginPageOpen = true
            } else {
                // Any response that is not a ConfigItem, including null, leads to the login
                // screen.
                isFirstLoginPageOpen = false
            }
            if (isFirstLoginPageOpen) {
                uiReference.launchScope.launch(block = LaunchFirstLoginPage(uiReference))
            } else {
                LoginNavigator.openLogin(uiReference, 0)
                // The launch screen is finished only after login has been opened.
                uiReference.finish()
            }
        }
    }

}
