/*
 * Drives the resend countdown on the password reset screen. It keeps countdownState at 1 while
 * ticking and returns it to 0 when finished. EmailResetCallback2 starts the timer only when that
 * state is 0.
 */
package app.ui;

import android.os.CountDownTimer;

import androidx.compose.runtime.MutableIntState;

import com.teltavik.helper.component.ResetPwdConversationUI;

public final class ResetPwdCountDownTimer extends CountDownTimer {
    public final ResetPwdConversationUI ui;

    public ResetPwdCountDownTimer(ResetPwdConversationUI ui) {
        // The timer runs 120000 ms with a tick every 1000 ms, about 120 ticks in all.
        super(120000L, 1000L);
        this.ui = ui;
    }

    @Override
    public final void onFinish() {
        ResetPwdConversationUI ui = this.ui;
        // The state is written only when it differs from 0.
        if (ui.countdownState.getIntValue() != 0) {
            ui.countdownState.setIntValue(0);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ResetPwdConversationUI ui = this.ui;
        if (ui.countdownState.getIntValue() != 1) {
            ui.countdownState.setIntValue(1);
        }
        // Integer division truncates, so 119500 ms remaining shows as 119 seconds.
        int seconds = (int) (millisUntilFinished / 1000);
        ((MutableIntState) ui.remainingSecondsState.getValue()).setIntValue(seconds);
    }
}
