/*
 * Composes one row of a lazy list. The generic invoke unboxes its four arguments and calls the
 * typed invoke. The typed invoke merges the scope and index change bits into the caller's flags.
 * If the row must run, it reads the BillCBoItem at that index from a shared snapshot list and
 * passes it, with the stored activity, to BuyInfoBoListActivity.previewBindLinearItemView inside a
 * replace group. Otherwise it skips to the group end.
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

public final class BuyInfoBoItemContent implements Function4 {
    /**
     * Read on every run of a row, so it must hold at least index + 1 entries when that row
     * composes.
     */
    public final SnapshotStateList items;
    public final BuyInfoBoListActivity activity;

    public BuyInfoBoItemContent(SnapshotStateList items, BuyInfoBoListActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty;
        // When the caller leaves bits 1 and 2 unset, the composer compares the scope itself and
        // records 4 if it changed or 2 if it is the same.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Example: changed 128 with scope and index both unchanged gives 128 | 2 | 16 = 146, and
        // 146 & 147 = 146, so shouldExecute is told nothing changed and the else branch may reuse
        // the previous output.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            BillCBoItem billCBoItem = (BillCBoItem) this.items.get(index);
            composer.startReplaceGroup(1017976304);
            BuyInfoBoListActivity.previewBindLinearItemView(this.activity, billCBoItem, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
