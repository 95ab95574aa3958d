/*
 * A Compose restart lambda for NickPrefSaveActivity that re-runs one item composable with the
 * captured MessageItem and the composer passed in. Kind 0 picks OnDefaultRecMsgItem and any other
 * kind OnBindConversationItemView.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import com.teltavik.helper.client.entity.MessageItem;
import com.teltavik.helper.component.NickPrefSaveActivity;

import kotlin.jvm.functions.Function2;

public final class NickPrefSaveLambda implements Function2 {
    public final NickPrefSaveActivity activity;
    public final int changed;
    public final MessageItem item;
    public final int kind;

    public NickPrefSaveLambda(NickPrefSaveActivity nickPrefSaveActivity, MessageItem messageItem, int i2, int i3) {
        this.kind = i3;
        this.activity = nickPrefSaveActivity;
        this.item = messageItem;
        this.changed = i2;
    }

    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                // changed | 1 forces the lowest bit on before the flags go through
                // updateChangedFlags. The second argument is ignored.
                this.activity.OnDefaultRecMsgItem(this.item, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                this.activity.OnBindConversationItemView(this.item, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
