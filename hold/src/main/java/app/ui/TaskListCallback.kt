/*
 * Runs one of several task-list actions against a TaskListActivity, chosen by the kind fixed at
 * construction. The argument's type depends on the kind: a String for kinds 0, 1, 4, 5 and 6, a
 * LazyListScope for kind 2 and for any kind outside 0 to 6, and a LazyGridScope for kind 3. String
 * kinds start requests or dialogs through the activity's lazily held helpers. Scope kinds emit
 * list or grid items built from the activity's item state. Passing an argument of the wrong type
 * for the kind fails with a ClassCastException at the cast.
 */
package app.ui

import android.text.TextUtils
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.TaskListActivity
import com.teltavik.helper.utils.AppSessionUtils
import lambdas.ColorSupplierLambda
import java.util.regex.Pattern
import kotlin.text.StringsKt

/**
 * Each instance is bound to one branch for its whole life, so callers create one instance per kind
 * they need.
 */
class TaskListCallback(
    @JvmField val taskList: TaskListActivity,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val taskList = taskList
        when(kind) {
            0L.toInt() -> {
                val email = value as String
                // The fetched task list is delivered to TaskListResponseCallback, not returned
                // here.
                taskList.userSignTaskRequest.value.getTaskList(
                    TaskListResponseCallback(taskList)
                )
            }
            1L.toInt() -> {
                val newEmail = value as String
                // Reload happens only when neither email dialog is showing; a null dialog counts
                // as not visible, because a null visibility compares unequal to true.
                if (taskList.emailCheckDialog?.isVisible != true) {
                    if (taskList.emailSaveDialog?.isVisible != true) {
                        taskList.userAccountLazy.value.reloadMeAccount(
                            TaskCallback(taskList, 0)
                        )
                    }
                }
            }
            2L.toInt() -> {
                val scope = value as LazyListScope
                val signItems = taskList.getSignItemStates()
                // Keys are left null, so Compose identifies items by position; the count is read
                // once, when this branch runs.
                scope.items(
                    count = signItems.size,
                    key = null,
                    contentType = ItemKeyFunction(signItems, 23),
                    itemContent = TaskListItemBlock(signItems, taskList))
            }
            3L.toInt() -> {
                val scope = value as LazyGridScope
                // With zero checked days nothing is emitted, not even the award item below.
                if (taskList.checkedDaysState.intValue > 0) {
                    val items = taskList.cachedItems
                    scope.items(
                        count = items.size,
                        key = null,
                        span = null,
                        contentType = ListIndexLambda(items, 2),
                        itemContent = TaskAwardGridItemContent(items, taskList)
                    )
                    // The award item is added after all cached items, so it is always the last
                    // cell of the grid.
                    scope.item(
                        key = null,
                        span = ColorSupplierLambda(14L.toInt()),
                        contentType = null,
                        content = AwardItemContent(taskList)
                    )
                }
            }
            4L.toInt() -> {
                val newEmail = value as String
                taskList.showEmailSaveDialog(newEmail)
            }
            5L.toInt() -> {
                val email = value as String
                taskList.balanceLazy.value.checkEmail()
            }
            6L.toInt() -> {
                val email = value as String
                // TextUtils.isEmpty is true for both null and "", so neither reaches the
                // validation below.
                if (TextUtils.isEmpty(email)) {
                    val invalid = "please input email..."
                    if (!StringsKt.d("please input email...", "IOException: Canceled")) {
                        UiHelper.showToastOnUi(invalid)
                    }
                } else {
                    val matcher = email?.trim()
                    val isValid = matcher?.let {
                        it.isNotEmpty()
                                && Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", it)
                    } ?: false

                    if (isValid) {
                        taskList.balanceLazy.value.saveEmail(
                            email, EmailCheckCallback(taskList, email)
                        )
                        // The dialog is dismissed as soon as the save is issued, without waiting
                        // for EmailCheckCallback; dismissAllowingStateLoss lets this succeed even
                        // after the activity's state has been saved.
                        taskList.emailSaveDialog?.dismissAllowingStateLoss()

                    } else {
                        val invalid = AppSessionUtils.getLocalizedString(R.string.tx_invalid_email)
                        if (!StringsKt.d(invalid, "IOException: Canceled")) {
                            UiHelper.showToastOnUi(invalid)
                        }
                    }
                }
            }
            else -> {
                // Fallback for every kind other than 0 to 6: it renders task items rather than
                // sign items.
                val scope = value as LazyListScope
                val items = taskList.getTaskItemStates()
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ItemKeyFunction(items, 22),
                    itemContent = TaskListItemContent(items, taskList)
                )
            }
        }
    }
}
