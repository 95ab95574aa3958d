/*
 * Draws one purchase record row of a lazy list from a snapshot state list, in the same way as
 * BuyInfoItemContent but under its own group key. The generic invoke unboxes its arguments for the
 * typed overload. That overload decides from change flags whether the row must be recomposed, and
 * if so binds the record at the given index through the list activity.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.BillCBoItem;
import com.teltavik.helper.component.BuyInfoCoListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class BuyInfoListItemContent implements Function4 {
    public final SnapshotStateList items;
    public final BuyInfoCoListActivity activity;

    public BuyInfoListItemContent(SnapshotStateList items, BuyInfoCoListActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int flags) {
        int flags2 = flags;
        // Each input is compared only when the incoming flags say nothing about it. For example,
        // index 3 seen before as 3 adds 16, while a new index adds 32.
        if ((flags2 & 6) == 0) {
            flags2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((flags2 & 48) == 0) {
            flags2 |= composer.changed(index) ? 32 : 16;
        }
        // If scope and index are both unchanged and bit 128 came in, the masked value is 146 and
        // recomposition is skipped unless bit 1 forces it.
        if (composer.shouldExecute((flags2 & 147) != 146, flags2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, flags2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            BillCBoItem item = (BillCBoItem) this.items.get(index);
            // This group key differs from the other purchase row adapter's key, so the composer
            // keeps the two rows' groups apart.
            composer.startReplaceGroup(1787398287);
            BuyInfoCoListActivity.bindLinearItemStatic(this.activity, item, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The skip path emits nothing and reuses the row's previous content.
            composer.skipToGroupEnd();
        }
    }

}
