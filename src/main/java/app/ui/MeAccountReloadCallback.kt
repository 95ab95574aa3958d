/*
 * Handles a reload result from MeAccRequest in one of two ways, chosen by the mode fixed at
 * construction. Mode 0 routes the user to login or to an email dialog on MeAppActivity. Any other
 * mode toggles the activity's about-dialog flag.
 */
package app.ui

import android.content.Intent
import android.text.TextUtils
import com.teltavik.helper.client.bean.UserAccount
import com.teltavik.helper.client.request.MeAccRequest
import com.teltavik.helper.component.LoginActivity
import com.teltavik.helper.component.MeAppActivity
import com.teltavik.helper.utils.AppSessionUtils
import constants.PreferenceKeys

class MeAccountReloadCallback : MeAccRequest.OnCallback {
    private val mode: Int
    private val activity: MeAppActivity

    constructor(activity: MeAppActivity, mode: Int) : super() {
        this.mode = mode
        this.activity = activity
    }

    override fun onReload(account: UserAccount?) {
        val activity = activity
        val mode = mode
        when (mode) {
            0 -> {
                // A third-party login takes precedence and opens LoginActivity whatever the
                // account holds. A null account otherwise does nothing.
                if (AppSessionUtils.isThirdPartyLogin()) {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra(PreferenceKeys.LOGIN_EXTRA_KEY, 1)
                    activity.startActivity(intent)
                    return
                } else if (account != null) {
                    if (TextUtils.isEmpty(account.email)) {
                        activity.showEmailSaveDialog("")
                        return
                    } else {
                        val email = account.email
                        // isEmpty has already rejected a null email, so the fallback here only
                        // satisfies the parameter type.
                        activity.showEmailCheckDialog(email ?: "")
                    }
                }
                return
            }

            else -> {
                // Every mode other than 0 ignores the account and flips the flag each time it is
                // called.
                activity.aboutDialogShown.value = activity.aboutDialogShown.value.not()
                return
            }
        }
    }
}
