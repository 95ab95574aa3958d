/*
 * Renders one daily task row of a lazy list by binding the item at the given position through
 * TaskListActivity.bindTaskItemDefault. The binding matches TaskListItemBlock, but the replace
 * group opens under a different key, -440036395, so the two stay separate groups.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.TaskListBean;
import com.teltavik.helper.component.TaskListActivity;

import kotlin.jvm.functions.Function4;

public final class TaskListItemContent implements Function4 {
    public final SnapshotStateList items;
    public final TaskListActivity activity;

    public TaskListItemContent(SnapshotStateList items, TaskListActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @androidx.compose.runtime.Composable
    public final void invoke(LazyItemScope $this$items, int index, Composer composer, int changed) {
        int flags = changed;
        if ((changed & 6) == 0) {
            flags = changed | (composer.changed($this$items) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // Skipping needs flags & 147 to equal 146 exactly. If the caller passed 0 and neither
        // scope nor index changed, flags is 18 and the row is redrawn.
        if (!composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }
        // The item is read from the list on each run, so it reflects the list's current contents;
        // an index past the end throws.
        TaskListBean.DailyTaskItem item = (TaskListBean.DailyTaskItem) items.get(index);
        composer.startReplaceGroup(-440036395);
        TaskListActivity.bindTaskItemDefault(activity, item, composer);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
