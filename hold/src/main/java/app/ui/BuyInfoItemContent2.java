/*
 * Builds each row of a Compose lazy list backed by a snapshot state list of bill entries. The
 * boxed invoke unboxes the index and change mask and passes them to the typed invoke. The typed
 * invoke either skips the row or reads the entry at that index and lets the activity's preview
 * binder compose it.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.BillCBoItem;
import com.teltavik.helper.component.BuyInfoBoListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class BuyInfoItemContent2 implements Function4 {
    public final SnapshotStateList items;
    public final BuyInfoBoListActivity activity;

    public BuyInfoItemContent2(SnapshotStateList snapshotStateList, BuyInfoBoListActivity buyInfoBoListActivity) {
        this.items = snapshotStateList;
        this.activity = buyInfoBoListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        // Index bits are 32 if the composer sees a new index since the last pass and 16 if it is
        // unchanged; this is skipped when the caller already supplied them.
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // When skipping is allowed, skipToGroupEnd keeps the previously composed slots instead of
        // binding the entry again.
        if (!composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }
        BillCBoItem billCBoItem = (BillCBoItem) this.items.get(i);
        // Replace-group key 1018136016 groups the binder's slots so they are replaced as a unit;
        // the start and end calls must stay paired.
        composer.startReplaceGroup(1018136016);
        BuyInfoBoListActivity.previewBindLinearItemView(this.activity, billCBoItem, composer);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
