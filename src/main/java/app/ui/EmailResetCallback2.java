package app.ui;

import com.teltavik.helper.client.request.EmailResetRequest;
import com.teltavik.helper.client.request.UiHelper;
import com.teltavik.helper.component.ResetPwdConversationUI;

import kotlin.text.StringsKt;

public final class EmailResetCallback2 implements EmailResetRequest.OnCallback {
    public final ResetPwdConversationUI ui;

    public EmailResetCallback2(ResetPwdConversationUI ui) {
        this.ui = ui;
    }

    @Override
    public final void onFailed(int code, String message) {
        // A null message is always passed to the toast. A non-null one is passed only when
        // it does not contain for the cancellation text.
        if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
            UiHelper.showToastOnUi(message);
        }
    }

    @Override
    public final void onSuccess() {
        ResetPwdConversationUI ui = this.ui;
        // Starts only when no countdown is running, so repeated sends do not restart it.
        if (ui.countdownState.getIntValue() == 0) {
            ui.countDownTimer.start();
        }
    }
}
