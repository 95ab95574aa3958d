/*
 * Renders one conversation row of a lazy list backed by a snapshot state list. The generic invoke
 * unboxes the list runtime's arguments for the typed overload. That overload compares the scope
 * and index with the last composition, skips the row when both are unchanged and not forced, and
 * otherwise binds the message at the index through the activity's own conversation item method.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.entity.MessageItem;
import com.teltavik.helper.component.NickPrefSaveActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class MessageItemContent implements Function4 {
    public final SnapshotStateList items;
    public final NickPrefSaveActivity activity;

    public MessageItemContent(SnapshotStateList items, NickPrefSaveActivity activity) {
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
        // The scope check runs only when the caller gave no state in bits 6, adding 4 or 2. The
        // index check uses bits 48 and adds 32 or 16.
        if ((flags2 & 6) == 0) {
            flags2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((flags2 & 48) == 0) {
            flags2 |= composer.changed(index) ? 32 : 16;
        }
        // The masked flags equal 146 only for unchanged scope and index with caller bit 128 set.
        // That case skips unless bit 1 forces execution.
        if (composer.shouldExecute((flags2 & 147) != 146, flags2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, flags2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Because the snapshot list is read during composition, a later change to its contents
            // can recompose this row.
            MessageItem log = (MessageItem) this.items.get(index);
            composer.startReplaceGroup(-990128223);
            // This call goes to an instance method and passes 0 as its flags, so no change
            // information from this row reaches the binder.
            this.activity.OnBindConversationItemView(log, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The skip keeps the conversation row that was drawn last time.
            composer.skipToGroupEnd();
        }
    }

}
