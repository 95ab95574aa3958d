/*
 * Receives the results of the sign-in task request and of account reloads for the task list
 * screen. A successful sign-in may show an award dialog. It then refreshes the task list and
 * reloads the account with a mode-2 instance of this callback, which stores the reloaded account
 * in the activity's balance state. A mode-0 instance instead sends third-party logins to the login
 * screen and otherwise opens an e-mail dialog.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.teltavik.helper.client.bean.SignAwardItem
import com.teltavik.helper.client.bean.UserAccount
import com.teltavik.helper.client.request.MeAccRequest
import com.teltavik.helper.client.request.UserSignTaskRequest
import com.teltavik.helper.component.LoginActivity
import com.teltavik.helper.component.TaskBoAwardDialogUI
import com.teltavik.helper.component.TaskListActivity
import com.teltavik.helper.utils.AppSessionUtils

import constants.PreferenceKeys

// mode 0 handles the e-mail check after an account reload, other modes only update the account state
class TaskCallback(private val activity: TaskListActivity, private val mode: Int) :
    UserSignTaskRequest.OnCallback, MeAccRequest.OnCallback {
    override fun onSuccess(data: MutableList<SignAwardItem>?) {
        // Only the first award item counts; a null or empty list, or a null amount, skips the
        // dialog.
        val awardAmount = (data?.getOrNull(0))?.awardAmount;
        if (null != awardAmount) {
            val bundle = Bundle()
            bundle.putInt("ARG_TASK_COUNTS", awardAmount)
            val lp = TaskBoAwardDialogUI().apply {
                arguments = bundle
            }
            lp.show(activity.supportFragmentManager, "TaskBoAwardDialog")
        }

        // Runs whether or not the dialog was shown.
        activity.loadTaskList()
        activity.userAccountLazy.value.reloadMeAccount(TaskCallback(activity, 2))
    }

    override fun onReload(data: UserAccount?) {
        when (mode) {
            0 -> {
                val thirdPartyLogin = AppSessionUtils.isThirdPartyLogin();
                // This is checked before the null test, so a third-party session opens the login
                // screen even when no account was loaded.
                if (thirdPartyLogin) {
                    val lp: Intent = Intent(activity, LoginActivity::class.java)
                    lp.putExtra(PreferenceKeys.EXTRA_LOGIN_MODE, 1)
                    activity.startActivity(lp)
                    return
                }
                if (null == data) {
                    return
                }
                val isEmpty = TextUtils.isEmpty(data.email);
                if (isEmpty) {
                    activity.showEmailSaveDialog("")
                } else {
                    val lp1: String? = data.email
                    activity.showEmailCheckDialog(lp1 ?: "")
                }
                return
            }

            2 -> {
                activity.balanceState.value.value = data
                return
            }

            else -> {
                activity.balanceState.value.value = data
                return
            }
        }
    }
}
