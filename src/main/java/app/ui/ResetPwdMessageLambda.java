/*
 * Composable content for one message in the reset-password conversation. When invoked with a
 * composer and changed flags, it renders the stored MessageItem through the ui. Mode 0 uses
 * OnBindConversationItemView; any other mode uses OnDefaultRecMsgItem.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import com.teltavik.helper.client.entity.MessageItem;
import com.teltavik.helper.component.ResetPwdConversationUI;

import kotlin.jvm.functions.Function2;

public final class ResetPwdMessageLambda implements Function2 {
    public final int mode;

    public final ResetPwdConversationUI ui;
    public final MessageItem message;
    public final int index;

    public ResetPwdMessageLambda(ResetPwdConversationUI ui, MessageItem message, int index, int mode) {
        this.mode = mode;
        this.ui = ui;
        this.message = message;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        Composer c = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        MessageItem mi = message;
        if (i == 0) {
            int position = index;
            // The stored index, with its lowest bit set (6 becomes 7), is passed through
            // updateChangedFlags as the callee's changed flags. The incoming changed value is only
            // checked to be an Integer.
            ui.OnBindConversationItemView(mi, c, RecomposeScopeImplKt.updateChangedFlags(position | 1));
            return Unit.INSTANCE;
        } else {
            int position = index;
            ui.OnDefaultRecMsgItem(mi, c, RecomposeScopeImplKt.updateChangedFlags(position | 1));
            return Unit.INSTANCE;
        }
    }
}
