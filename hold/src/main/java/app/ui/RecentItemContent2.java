/*
 * Renders one row of the recent list in the book library. The untyped invoke unboxes the lazy-list
 * scope, index, Composer and change bits and forwards them to the typed invoke. That method reads
 * the item at the index from the snapshot list and asks the activity to bind a linear item.
 * Compose change tracking decides whether the row body runs or the group is skipped.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.RecentItem;
import com.teltavik.helper.component.BookLibraryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class RecentItemContent2 implements Function4 {
    public final SnapshotStateList items;
    public final BookLibraryActivity activity;

    @Override // kotlin.jvm.functions.Function4
    public Object invoke(Object lazyItemScope, Object num, Object composer, Object num2) {
        invoke((LazyItemScope) lazyItemScope, ((Number) num).intValue(), (Composer) composer, ((Number) num2).intValue());
        return Unit.INSTANCE;
    }

    public RecentItemContent2(SnapshotStateList items, BookLibraryActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Composable
    public final void invoke(LazyItemScope items, int itemIndex, Composer $composer, int $changed) {
        // Only slots the caller left unset get filled: 4 or 2 for the scope (mask 6) and 32 or 16
        // for the index (mask 48), depending on whether the composer saw a change.
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(items) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(itemIndex) ? 32 : 16;
        }
        // The first argument is false only when ($dirty & 147) is exactly 146. An unchanged scope
        // and index with $changed 0 give 18, so the row still runs.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Reading the SnapshotStateList during composition lets later changes to it trigger
            // recomposition. The cast assumes every element is a RecentItem and that the index is
            // within range.
            RecentItem item = (RecentItem) this.items.get(itemIndex);
            $composer.startReplaceGroup(2073899107);
            // Keep the bind call between startReplaceGroup and endReplaceGroup so the composer's
            // groups stay balanced.
            BookLibraryActivity.bindLinearItemContent(this.activity, item, $composer);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
