/*
 * Draws one product row of a lazy list backed by a SnapshotStateList. It uses the same changed-bit
 * test as BookGroupItemLambda, then binds products.get(index) through the activity's linear item
 * binder.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.ProductResult;
import com.teltavik.helper.component.BuyComposeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class BuyProductItemLambda implements Function4 {
    public final SnapshotStateList products;
    public final BuyComposeActivity activity;

    public BuyProductItemLambda(SnapshotStateList products, BuyComposeActivity activity) {
        this.products = products;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scopeObj, Object indexObj, Object composerObj, Object flagsObj) {
        invoke((LazyItemScope) scopeObj, ((Number) indexObj).intValue(), (Composer) composerObj, ((Number) flagsObj).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // If the caller supplied no scope bits, the composer checks the scope: 4 means it changed
        // and 2 means it did not.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index gets 32 if it changed and 16 if not. An unchanged scope and index with changed
        // 0 therefore yields dirty 18.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The masked value 18 & 0x93 = 18 differs from 146, so the row renders. Bit 0 is passed on
        // as the force flag.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The list is read inside composition. The index must be in range and the element must
            // be a ProductResult, or the get or the cast throws.
            ProductResult result = (ProductResult) products.get(index);
            // This start must stay paired with the end call below so the composer can match this
            // group on later passes.
            composer.startReplaceGroup(-1428477026);
            BuyComposeActivity.onBindLinearItemEntry(activity, result, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
