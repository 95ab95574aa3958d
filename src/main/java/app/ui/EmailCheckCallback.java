/*
 * Reacts to an email check for a TaskListActivity. Success opens the email check dialog for the
 * stored address, and failure does nothing.
 */
package app.ui;

import com.teltavik.helper.client.request.EmailCheckRequest;
import com.teltavik.helper.component.TaskListActivity;

public final class EmailCheckCallback implements EmailCheckRequest.OnCallback {
    public final TaskListActivity activity;
    public final String email;

    public EmailCheckCallback(TaskListActivity taskListActivity, String str) {
        this.activity = taskListActivity;
        this.email = str;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess() {
        // Static read left over from the inlined companion access
        Object companion = TaskListActivity.Companion;
        this.activity.showEmailCheckDialog(this.email);
    }
}
