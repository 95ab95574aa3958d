/*
 * Handles the result of the sign-in request. On success it shows an award dialog when the first
 * award has an amount, then always reloads the sign panel and the account. A failure does nothing.
 */
package app.ui

import android.os.Bundle
import com.teltavik.helper.client.bean.SignSuccessBean
import com.teltavik.helper.client.request.BaseRequest
import com.teltavik.helper.client.request.MeAccRequest
import com.teltavik.helper.client.request.UserSignTaskRequest
import com.teltavik.helper.component.TaskBoAwardDialogUI
import com.teltavik.helper.component.TaskListActivity

class TaskSignCallback(val activity: TaskListActivity)
    : BaseRequest.OnResponseCallback {
    override fun onFailed() {

    }

    override fun <T> onSuccess(response: T) {
        // A response of any other type becomes null here, which skips the dialog but still runs
        // the reloads below.
        val signSuccessBean = response as? SignSuccessBean
        val awardAmount = signSuccessBean
            ?.awardList
            ?.getOrNull(0)
            ?.awardAmount
        // An empty or missing award list yields null through getOrNull(0), so no dialog is shown.
        if (signSuccessBean != null && awardAmount != null) {
            val bundle = Bundle().apply {
                putInt("ARG_TASK_COUNTS", awardAmount)
            }
            val dialog = TaskBoAwardDialogUI().apply { arguments = bundle }
            dialog.show(activity.supportFragmentManager, "TaskBoAwardDialog")
        }
        // The cast assumes userAccountLazy holds a MeAccRequest and throws ClassCastException
        // otherwise.
        activity.loadSignPanel()
        (activity.userAccountLazy.value as MeAccRequest).reloadMeAccount(TaskCallback(activity, 3))
    }
}
