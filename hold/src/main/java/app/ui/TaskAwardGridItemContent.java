/*
 * Renders one award cell of a lazy grid on the task list screen. The generic invoke unboxes the
 * grid runtime's scope, position, composer and flags for the typed overload. That overload tracks
 * whether the scope or position changed and skips the cell when neither did. Otherwise it takes
 * the award at that position and draws it through the activity's static sign item method.
 */
package app.ui;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.teltavik.helper.client.bean.SignPanelBean;
import com.teltavik.helper.component.TaskListActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class TaskAwardGridItemContent implements Function4 {
    public final ArrayList awards;
    public final TaskListActivity activity;

    public TaskAwardGridItemContent(ArrayList awards, TaskListActivity activity) {
        this.awards = awards;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyGridItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyGridItemScope lazyGridItemScope, int index, Composer composer, int flags) {
        int flags2 = flags;
        // The grid scope is marked 4 if changed or 2 if unchanged, but only when the caller left
        // bits 6 empty. The position follows with 32 or 16 when bits 48 are empty.
        if ((flags2 & 6) == 0) {
            flags2 |= composer.changed(lazyGridItemScope) ? 4 : 2;
        }
        if ((flags2 & 48) == 0) {
            flags2 |= composer.changed(index) ? 32 : 16;
        }
        // For example, flags of 146 (both unchanged plus caller bit 128) skip the body, while 147
        // adds bit 1 and forces it to run.
        if (composer.shouldExecute((flags2 & 147) != 146, flags2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, flags2, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            // The awards list is a plain ArrayList, so an index at or beyond its size throws here.
            SignPanelBean.AwardInnerBean awardInnerBean = (SignPanelBean.AwardInnerBean) this.awards.get(index);
            // The replace group around the binder must open and close on the same path to keep the
            // composer's groups balanced.
            composer.startReplaceGroup(-952920);
            TaskListActivity.bindSignItemDefault(this.activity, awardInnerBean, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the cell keeps what it drew in the previous composition.
            composer.skipToGroupEnd();
        }
    }

}
