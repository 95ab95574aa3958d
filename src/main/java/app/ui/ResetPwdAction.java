/*
 * Runs one of two actions on the stored reset screen, chosen by kind. Kind 0 closes the screen and
 * returns Unit, and any other kind builds and returns a new EmailResetRequest for it.
 */
package app.ui;

import com.teltavik.helper.client.request.EmailResetRequest;
import com.teltavik.helper.component.ResetPwdConversationUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetPwdAction implements Function0 {
    public final int kind;
    public final ResetPwdConversationUI ui;

    public ResetPwdAction(ResetPwdConversationUI ui, int kind) {
        this.kind = kind;
        this.ui = ui;
    }

    @Override
    public final Object invoke() {
        ResetPwdConversationUI model = this.ui;
        // The result type depends on kind, so a caller must know which kind it built. For example,
        // kind 1 gives a request object, not Unit.
        switch (this.kind) {
            case 0:
                model.finish();
                return Unit.INSTANCE;
            default:
                return new EmailResetRequest(model);
        }
    }

}
