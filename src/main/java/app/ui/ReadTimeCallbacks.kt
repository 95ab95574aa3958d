/*
 * Handles the results of the read-time query and the multi-unlock execution for ReadAppActivity. A
 * query success merges tasks into the activity's task list and then queries today's read time. An
 * execution success reloads the account and the current chapter, or only closes the rotate dialog.
 */
package app.ui

import callback.RefreshAccountCallback
import com.teltavik.helper.client.bean.ReadTaskBean
import com.teltavik.helper.client.request.MeAccRequest
import com.teltavik.helper.client.request.MultiUnlockRequest
import com.teltavik.helper.client.request.ReadTimeRequest
import com.teltavik.helper.component.ReadAppActivity

class ReadTimeCallbacks(
    private val activity: ReadAppActivity
) : ReadTimeRequest.OnQueryCallback, MultiUnlockRequest.OnMultiExecCallback {

    override fun onQuerySuccess(taskBeans: List<ReadTaskBean>?) {
        val appActivity = activity

        // Task lists keyed by read task type; a later bean of the same type replaces an earlier one
        val majorTasks = taskBeans!!.associate { it.readTaskType to it.taskList }
        // Only type 1 tasks are used, and they are appended to the existing taskLists, so each
        // success adds to the entries already there.
        majorTasks[1]?.let { tasks ->
            appActivity.readTimeRequest.taskLists.addAll(tasks)
            val tasksList = appActivity.readTimeRequest.taskLists
            if (tasksList.size > 1) {
                // The list is sorted by ascending needTime: values 30, 10, 20 become 10, 20, 30
                // before today's read time is requested.
                tasksList.sortWith(compareBy { it.needTime })
            }
            appActivity.readTimeRequest.queryTodayReadTime()
        }
    }

    override fun onExecuteBakSuccess(bookId: Int) {
        val activity = this.activity
        // A result for a book other than the open one only closes the rotate dialog.
        if (activity.bookId == bookId) {
            (activity.chapterRequestLazy.value as MeAccRequest).reloadMeAccount(RefreshAccountCallback(15))

            activity.bookReadRequest.getBookDesc(activity.bookId, activity.bookReadRequest.currentChapter, false)
        } else {
            activity.dismissRotateDialog()
        }
    }
}
