/*
 * Runs one of several click behaviours, chosen by an integer action code, on an untyped target and
 * payload. Each branch casts both values to the types that branch expects, so the caller must pair
 * each code with matching objects or the cast throws. Codes 0 to 4 each have their own branch, and
 * any other code falls through to the generic dialog-dismiss branch.
 */
package app.ui

import talsatix.BookOpener
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.client.bean.TaskListBean
import com.teltavik.helper.client.entity.SuggestInfo
import com.teltavik.helper.client.request.EmailResetRequest
import com.teltavik.helper.client.request.UserSignTaskRequest
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.component.ReadAppActivity
import com.teltavik.helper.component.ReadSuggestActivity
import com.teltavik.helper.component.RecommendComposeDialogUI
import com.teltavik.helper.component.ResetPwdConversationUI
import com.teltavik.helper.component.TaskListActivity
import com.teltavik.helper.foundation.ComposeDialog
import com.teltavik.helper.utils.DeepLinkRouter

class ClickActionLambda(
    private val actionType: Int,
    private val target: Any?,
    private val payload: Any?
) : Function0<Unit> {
    override fun invoke() {
        // The codes are matched by value only; nothing checks target or payload before the casts
        // inside each branch.
        when (actionType) {
            0 -> {
                val dialog = target as RecommendComposeDialogUI
                dialog.dismissAllowingStateLoss()
                HomeComposeActivity.start(payload as ReadAppActivity)
            }

            1 -> {
                val info = payload as SuggestInfo
                val selectedIndex = info.nIndex
                val activity = target as ReadSuggestActivity
                activity.selectedIndex.intValue = selectedIndex
                // Submit is enabled for any choice except the last one, which needs non-blank
                // input: with four suggestions (lastIndex 3), index 1 enables it, and index 3
                // enables it only if the trimmed input is non-empty.
                val isSubmitEnabled = info.nIndex != activity.suggestInfos.lastIndex
                    || (info.nIndex == activity.suggestInfos.lastIndex
                    && activity.getInputText().trim().isNotEmpty())
                activity.submitEnabled.value = isSubmitEnabled
            }

            2 -> {
                val dialog = target as RecommendComposeDialogUI
                // The dismiss listener runs before the book opens, and the dialog is dismissed
                // only afterwards, because requireContext needs the dialog still attached.
                dialog.dismissListener?.invoke()
                val context = dialog.requireContext()
                val book = payload as BookDescBean
                val bookId = book.bookId
                BookOpener.openBook(context, bookId)
                dialog.dismissAllowingStateLoss()
            }

            3 -> {
                val resetData = target as ResetPwdConversationUI
                // A code is requested only on reset step 0; on any later step this click does
                // nothing.
                if (resetData.resetStep.intValue == 0) {
                    val request = resetData.requestState.value as EmailResetRequest
                    val callback =
                        EmailResetCallback2(resetData)
                    val viewModel = payload as String
                    // The payload, cast to String, is the value sent with the code query, and
                    // EmailResetCallback2 receives the result for this reset screen.
                    request.queryCode(viewModel, callback)
                }
            }

            4 -> {
                val item = target as TaskListBean.DailyTaskItem
                val activity = payload as TaskListActivity
                // A finished task claims its award only when canAcceptAward is set; an unfinished
                // task instead routes its cmd as a deep link.
                if (item.done) {
                    if (item.canAcceptAward) {
                        (activity.userSignTaskRequest.value as UserSignTaskRequest).getTaskAward(
                            item.taskId,
                            TaskCallback(activity, 1)
                        )
                    }
                } else {
                    DeepLinkRouter.cmdActionRequest
                    DeepLinkRouter.handleDeepLink(activity, item.cmd, false)
                }
            }

            else -> {
                val dialog = target as ComposeDialog
                dialog.dismissAllowingStateLoss()
                // The payload may be null, in which case the dialog is only dismissed.
                val activity = payload as (() -> Unit)?
                activity?.let { it.invoke() }
            }
        }
    }
}
