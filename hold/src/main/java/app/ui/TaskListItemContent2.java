/*
 * Dispatches to one of several task list view builders, chosen by an action code fixed at
 * construction. Each builder is called with the activity, a row position and the composer, and its
 * return value is passed back unchanged.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.TaskListActivity;

import kotlin.jvm.functions.Function2;

public final class TaskListItemContent2 implements Function2 {
    public final int action;
    public final TaskListActivity activity;
    public final int position;

    /**
     * The arguments arrive as position, then action, which is the reverse of the field
     * declarations. Callers must pass the view position second and the action code third.
     */
    public TaskListItemContent2(TaskListActivity taskListActivity, int i, int i2) {
        this.action = i2;
        this.activity = taskListActivity;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The action selects which task list view this instance composes
        switch (this.action) {
            case 0:
                return TaskListActivity.invokeOnDpTaskListView$lambda$6(this.activity, this.position, composer);
            case 1:
                return TaskListActivity.invokeOnSignPanelTitleView$lambda$10(this.activity, this.position, composer);
            case 2:
                return TaskListActivity.invokeOnNpTaskListView$lambda$5(this.activity, this.position, composer);
            case 3:
                return TaskListActivity.invokeOnSignPanelGridView$lambda$12(this.activity, this.position, composer);
            // Any code outside 0 to 3, including negative values, composes the sign check button
            // view.
            default:
                return TaskListActivity.invokeOnSignCheckButtonView$lambda$14(this.activity, this.position, composer);
        }
    }
}
