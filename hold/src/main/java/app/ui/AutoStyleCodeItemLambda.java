/*
 * Renders one row of a lazy Compose list. The boxed four-argument invoke unboxes its arguments for
 * the typed invoke. That method uses the changed flags to decide whether to run, then fetches the
 * UnlockItemList at the index and hands it, with the stored ui, to bindItemViewDefault inside a
 * replace group.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.UnlockItemList;
import com.teltavik.helper.component.AutoStyleCodeUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class AutoStyleCodeItemLambda implements Function4 {
    public final SnapshotStateList items;
    public final AutoStyleCodeUI ui;

    public AutoStyleCodeItemLambda(SnapshotStateList snapshotStateList, AutoStyleCodeUI autoStyleCodeUI) {
        this.items = snapshotStateList;
        this.ui = autoStyleCodeUI;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        invoke((LazyItemScope) scopeArg, ((Number) indexArg).intValue(), (Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope scope, int i, Composer composer, int changed) {
        int dirty;
        // If the caller left bits 2 and 4 clear, the composer is asked whether the scope changed,
        // recording 4 if it did and 2 if not. Bits 16 and 32 are set the same way for the index
        // below.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        // Mask 147 keeps bits 1, 2, 16 and 128, and the row is skipped only when the result is
        // 146. With the scope unchanged (2) and the index changed (32), the result is at most 130,
        // so the row runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            UnlockItemList item = (UnlockItemList) this.items.get(i);
            composer.startReplaceGroup(507132506);
            AutoStyleCodeUI.bindItemViewDefault(this.ui, item, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // On a skip the composer keeps the row's previous output instead of running the body
        // again.
        composer.skipToGroupEnd();
    }
}
