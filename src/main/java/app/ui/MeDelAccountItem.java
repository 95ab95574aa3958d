/*
 * Renders one row of a lazy list on the MeDelAccountUI screen. The untyped invoke unboxes the
 * scope, index, Composer and change bits and forwards them to the typed invoke. That method reads
 * the MessageItem at the index from the snapshot list and asks the UI to bind a conversation item
 * view. Compose change bits decide whether the row runs or is skipped.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.entity.MessageItem;
import com.teltavik.helper.component.MeDelAccountUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class MeDelAccountItem implements Function4 {
    public final MeDelAccountUI ui;
    public final SnapshotStateList items;

    @Override // kotlin.jvm.functions.Function4
    public Object invoke(Object lazyItemScope, Object num, Object composer, Object num2) {
        invoke((LazyItemScope) lazyItemScope, ((Number) num).intValue(), (Composer) composer, ((Number) num2).intValue());
        return Unit.INSTANCE;
    }

    public MeDelAccountItem(SnapshotStateList items, MeDelAccountUI ui) {
        this.items = items;
        this.ui = ui;
    }

    @Composable
    public final void invoke(LazyItemScope items, int itemIndex, Composer $composer, int $changed) {
        // Slots the caller left unset are filled: 4 or 2 for the scope (mask 6) and 32 or 16 for
        // the index (mask 48).
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(items) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(itemIndex) ? 32 : 16;
        }
        // The body is allowed to skip only when ($dirty & 147) equals 146. For example, $changed 0
        // with both arguments unchanged gives 18, so the row runs.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The cast assumes every element is a MessageItem and that the lazy list passes an
            // index within range.
            MessageItem item = (MessageItem) this.items.get(itemIndex);
            $composer.startReplaceGroup(-909195524);
            // The row passes 0 as the change bits, so the bound view works out its own changes.
            // The call must stay inside the replace group.
            this.ui.OnBindConversationItemView(item, $composer, 0);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
