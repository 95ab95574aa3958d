/*
 * Submits the email form. It hides the soft keyboard, then sends a register request for kind 0 or
 * a login request for any other kind. Both use the current values of the two shared Compose
 * states, and the outcome goes to a callback bound to the activity.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teltavik.helper.client.request.EmailLoginRequest;
import com.teltavik.helper.client.request.EmailRegisterRequest;
import com.teltavik.helper.component.EmailAppActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmailAuthAction implements Function0 {
    public final EmailAppActivity activity;
    public final MutableState emailState;
    public final MutableState passwordState;
    public final int kind;

    public EmailAuthAction(EmailAppActivity emailAppActivity, MutableState state, MutableState state2, int i2) {
        this.kind = i2;
        this.activity = emailAppActivity;
        this.emailState = state;
        this.passwordState = state2;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The keyboard is hidden before the request is built, so it is closed whichever
                // branch runs.
                KeyboardUtils.hideSoftInput(this.activity);
                // The email is trimmed, but the password is sent exactly as typed, and the second
                // argument is always the empty string. A null email value would fail at trim.
                // Registration reports to EmailUserLoginCallbackCopy.
                new EmailRegisterRequest(this.activity).emailRegister(((String) this.emailState.getValue()).trim(), "", (String) this.passwordState.getValue(), new EmailUserLoginCallbackCopy(this.activity));
                break;
            default:
                KeyboardUtils.hideSoftInput(this.activity);
                // Login uses the same inputs but reports to EmailUserLoginCallback.
                new EmailLoginRequest(this.activity).emailLogin(((String) this.emailState.getValue()).trim(), "", (String) this.passwordState.getValue(), new EmailUserLoginCallback(this.activity));
                break;
        }
        return Unit.INSTANCE;
    }
}
