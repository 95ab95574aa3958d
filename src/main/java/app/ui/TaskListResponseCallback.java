/*
 * Applies a task list response to the activity. On success, the sign item states are replaced with
 * the newbie tasks and the task item states with the daily tasks, and any missing part becomes an
 * empty list. A failure leaves both lists untouched.
 */
package app.ui;

import com.teltavik.helper.client.bean.TaskListBean;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.TaskListActivity;

import java.util.ArrayList;
import java.util.Collection;

public final class TaskListResponseCallback implements BaseRequest.OnResponseCallback {
    public final TaskListActivity activity;

    @Override // com.teltavik.helper.client.request.BaseRequest.OnResponseCallback
    public void onFailed() {
    }

    public TaskListResponseCallback(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override // com.teltavik.helper.client.request.BaseRequest.OnResponseCallback
    public void onSuccess(Object result) {
        TaskListBean dataTaskList;
        if (result instanceof TaskListBean) {
            dataTaskList = (TaskListBean) result;
        } else {
            dataTaskList = null;
        }
        Collection newbieTasks;
        // A result that is not a TaskListBean, or a null task list, falls back to an empty
        // ArrayList, so the checks below never see null.
        if (dataTaskList == null || (newbieTasks = dataTaskList.getNewbieTasks()) == null) {
            newbieTasks = new ArrayList();
        }
        Collection dailyTasks;
        if (dataTaskList == null || (dailyTasks = dataTaskList.getDailyTasks()) == null) {
            dailyTasks = new ArrayList();
        }
        TaskListActivity taskListActivity = this.activity;
        // Both branches clear first, so each list always ends up holding exactly the new tasks.
        // For example, an empty daily list clears the old daily items instead of keeping them.
        if (!newbieTasks.isEmpty()) {
            taskListActivity.getSignItemStates().clear();
            taskListActivity.getSignItemStates().addAll(newbieTasks);
        } else {
            taskListActivity.getSignItemStates().clear();
        }
        if (!dailyTasks.isEmpty()) {
            taskListActivity.getTaskItemStates().clear();
            taskListActivity.getTaskItemStates().addAll(dailyTasks);
        } else {
            taskListActivity.getTaskItemStates().clear();
        }
    }
}
