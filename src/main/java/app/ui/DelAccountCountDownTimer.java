/*
 * Runs a four-second countdown in one-second ticks for the delete-account screen. It shows the
 * remaining seconds, then issues the logout request, whose callback resets countdownSeconds to 0.
 */
package app.ui;

import android.os.CountDownTimer;

import androidx.compose.runtime.MutableIntState;

import com.teltavik.helper.client.request.LogoutRequest;
import com.teltavik.helper.component.MeDelAccountUI;

public final class DelAccountCountDownTimer extends CountDownTimer {
    public final MeDelAccountUI ui;

    public DelAccountCountDownTimer(MeDelAccountUI deleteAccountActivityUI) {
        super(4000L, 1000L);
        this.ui = deleteAccountActivityUI;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        MeDelAccountUI ui = this.ui;
        ui.countdownSeconds.setIntValue(1);
        // Whole seconds left are rounded down: 2999 ms gives 2, and anything under 1000 ms gives
        // 0, which is not written.
        int i = (int) (millisUntilFinished / 1000);
        if (i > 0) {
            ((MutableIntState) ui.deleteDaysHolder.getValue()).setIntValue(i);
        }
    }

    @Override
    public final void onFinish() {
        MeDelAccountUI ui = this.ui;
        ((LogoutRequest) ui.viewModelLazy.getValue()).logoutAccount(new DelAccountCallback(ui));
    }
}
