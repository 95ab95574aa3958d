/*
 * Composes one cell of a lazy grid. It unboxes the grid scope, index, composer and flags, and
 * merges in change bits for the scope and the index. When the cell must run, it passes the
 * MultiUnlockBean at that index, the index itself, derived flags, the composer and the stored
 * dialog to MultiUnlockDialogUI.gridItemPreview inside a replace group. Otherwise it skips the
 * group.
 */
package app.ui;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.MultiUnlockBean;
import com.teltavik.helper.component.MultiUnlockDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class MultiUnlockItemContent implements Function4 {
    public final SnapshotStateList items;
    public final MultiUnlockDialogUI dialog;

    public MultiUnlockItemContent(SnapshotStateList items, MultiUnlockDialogUI dialog) {
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyGridItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyGridItemScope gridScope, int index, Composer composer, int flags) {
        int maskedFlags = flags;
        // Unlike the list rows, the caller's flags start the mask and the computed bits are OR-ed
        // in. This gives the same result as the two-branch form.
        if ((flags & 6) == 0) {
            maskedFlags |= composer.changed(gridScope) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
            maskedFlags |= composer.changed(index) ? 32 : 16;
        }
        // The first argument is false only when the masked bits equal 146. The flags' low bit is
        // passed on as the force flag.
        if (composer.shouldExecute((maskedFlags & 147) != 146, maskedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1942245546, maskedFlags, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)");
            }
            Object item = this.items.get(index);
            composer.startReplaceGroup(-2123660954);
            // The index's change bits (4 to 6) are moved down into bits 1 to 3. For example, 146 &
            // 126 = 18, 18 >> 3 = 2 and 2 & 14 = 2, so 578 is passed after OR-ing 576.
            MultiUnlockDialogUI.gridItemPreview(index, (((maskedFlags & 126) >> 3) & 14) | 576, composer, (MultiUnlockBean) item, this.dialog);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                // Both returns end the method after the group. Only the path where shouldExecute
                // is false reaches skipToGroupEnd.
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
