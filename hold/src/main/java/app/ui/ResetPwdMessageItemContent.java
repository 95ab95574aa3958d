/*
 * Draws one message row of a lazy column from a snapshot-backed message list. The four-argument
 * invoke unboxes its arguments. The typed invoke records which inputs changed, decides whether to
 * recompose, and draws items.get(index) through the conversation dialog inside a replace group.
 * Because the list is snapshot state, rows read here are observed by Compose.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.entity.MessageItem;
import com.teltavik.helper.component.ResetPwdConversationUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

// Lazy list item content: draws one conversation message row of ResetPwdConversationUI.
public final class ResetPwdMessageItemContent implements Function4 {
    public final SnapshotStateList items;
    public final ResetPwdConversationUI dialog;

    public ResetPwdMessageItemContent(SnapshotStateList items, ResetPwdConversationUI dialog) {
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope $this$LazyColumn, int index, Composer $composer, int $changed) {
        int i;
        // If the caller left the scope bits unset, the composer compares the scope with the last
        // composition. It stores 4 when the scope differs or 2 when it matches.
        if (($changed & 6) == 0) {
            if ($composer.changed($this$LazyColumn)) {
                i = 4;
            } else {
                i = 2;
            }
            $changed |= i;
        }

        // The index bits work the same way, one field higher: 32 for a new index, 16 for the same
        // one.
        if (($changed & 48) == 0) {
            if ($composer.changed(index)) {
                i = 32;
            } else {
                i = 16;
            }
            $changed |= i;
        }

        // Example: an unchanged scope and index give 2 and 16. Together with a caller-set 128 the
        // masked result is 146, so the row is skipped unless bit 1 forces execution.
        if ($composer.shouldExecute(($changed & 147) != 146, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(802480018, $changed, -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            // The index has to be inside the list, since get throws for an out-of-range position.
            MessageItem item = (MessageItem) items.get(index);
            // The replace group keeps the message drawing in its own group so it can be replaced
            // as a unit.
            $composer.startReplaceGroup(-422677970);
            ResetPwdConversationUI.drawMessage(dialog, item, $composer);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
