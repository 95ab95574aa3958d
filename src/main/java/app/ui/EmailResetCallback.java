package app.ui;

import com.teltavik.helper.R;
import com.teltavik.helper.client.entity.MessageItem;
import com.teltavik.helper.client.request.EmailResetRequest;
import com.teltavik.helper.component.ResetPwdConversationUI;
import com.teltavik.helper.utils.AppSessionUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

// Result of the reset-code request:
//   failure → code 1002005 shows "not registered", otherwise the server message
//             (or "invalid email" when there is none), followed by a "try again" message.
//   success → adds the e-mail as a message, starts the countdown unless it is running
//             and sets the dialog's pending flag back to false.
// In both cases onDone runs after the messages were added.
public final class EmailResetCallback implements EmailResetRequest.OnCallback {
    public final ResetPwdConversationUI dialog;
    public final String email;
    public final Function0 onDone;

    public EmailResetCallback(ResetPwdConversationUI dialog, String email, Function0 onDone) {
        this.dialog = dialog;
        this.email = email;
        this.onDone = onDone;
    }

    @Override
    public final void onFailed(int code, String message) {
        String translate;
        List mutableListOf = new ArrayList();
        // This code takes priority even when the server sent a message.
        if (code == 1002005) {
            translate = AppSessionUtils.getLocalizedString(R.string.tx_no_registered);
        } else if (message == null) {
            translate = AppSessionUtils.getLocalizedString(R.string.tx_invalid_email);
        } else {
            translate = message;
        }
        // Both failure messages use type 2 and are added in one addAll, error first and the retry
        // prompt second.
        mutableListOf.add(new MessageItem(2, translate));
        String translate2 = AppSessionUtils.getLocalizedString(R.string.tx_reconfirm_again);
        mutableListOf.add(new MessageItem(2, translate2));
        dialog.getMessages().addAll(mutableListOf);
        onDone.invoke();
    }

    @Override
    public final void onSuccess() {
        ResetPwdConversationUI dialog = this.dialog;
        // On success the e-mail is appended as a type 3 message.
        dialog.getMessages().add(new MessageItem(3, this.email));
        // onDone runs before the countdown check and before the sending flag is cleared.
        onDone.invoke();
        // The timer starts only when the countdown is 0, so a running countdown is never
        // restarted.
        if (dialog.countdown.getIntValue() == 0) {
            dialog.countDownTimer.start();
        }
        Boolean value = Boolean.FALSE;
        dialog.sending.setValue(value);
    }
}
