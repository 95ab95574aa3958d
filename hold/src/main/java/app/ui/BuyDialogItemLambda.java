/*
 * Renders one ProductResult per row of a lazy list for BuyComposeDialogUI. The boxed invoke
 * forwards to the typed one, which checks the changed flags. When the row must run, it reads the
 * product at the index from the snapshot list and draws it through onBindLinearItemViewDefault
 * with the stored ui, wrapped in a replace group.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.ProductResult;
import com.teltavik.helper.component.BuyComposeDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class BuyDialogItemLambda implements Function4 {
    public final SnapshotStateList items;
    public final BuyComposeDialogUI ui;

    public BuyDialogItemLambda(SnapshotStateList snapshotStateList, BuyComposeDialogUI buyComposeDialogUI) {
        this.items = snapshotStateList;
        this.ui = buyComposeDialogUI;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        invoke((LazyItemScope) scopeArg, ((Number) indexArg).intValue(), (Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope scope, int i, Composer composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        // For example, scope 2, index 16 and bit 128 with bit 1 clear give 146, so the body is
        // skipped and the previous row is kept.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Reading the snapshot list during composition records the read, so a later change to
            // the list recomposes this row; an index past the end throws.
            ProductResult next = (ProductResult) this.items.get(i);
            composer.startReplaceGroup(1141896697);
            BuyComposeDialogUI.onBindLinearItemViewDefault(this.ui, next, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
