/*
 * Composes one row of a lazy list of payments. The generic invoke unboxes its arguments for the
 * typed invoke. The typed invoke merges the scope and index change bits and asks the composer
 * whether to run. When it runs, the ProductResult.Payment at the index is bound through
 * PaymentChooseDialog.bindPaymentItem with the stored dialog inside a replace group.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.ProductResult;
import com.teltavik.helper.component.PaymentChooseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class PaymentChooseItemContent implements Function4 {

    /**
     * Shared snapshot list whose element at each row index must be a ProductResult.Payment; it is
     * read when a row runs.
     */
    public final SnapshotStateList items;

    public final PaymentChooseDialog dialog;

    public PaymentChooseItemContent(SnapshotStateList items, PaymentChooseDialog dialog) {
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            // Same bits as the other rows, with the operands swapped: 4 if the composer sees a new
            // scope, 2 if not, OR-ed with the caller's flags.
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Example: flags 0 with a changed index gives 2 | 32 = 34, and 34 & 147 = 2, which differs
        // from 146, so the row asks to run.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            Object obj = items.get(index);
            // A non-Payment element throws ClassCastException here, before the replace group is
            // opened.
            ProductResult.Payment paymentItem = (ProductResult.Payment) obj;
            composer.startReplaceGroup(388969079);
            PaymentChooseDialog.bindPaymentItem(this.dialog, paymentItem, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
