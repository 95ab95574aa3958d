/*
 * Handles the logout response for the delete-account screen. In both cases countdownSeconds
 * returns to 0. On success every activity is finished before the login screen is started from this
 * one.
 */
package app.ui;

import com.blankj.utilcode.util.ActivityUtils;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.LoginActivity;
import com.teltavik.helper.component.MeDelAccountUI;


public final class DelAccountCallback implements BaseRequest.OnResponseCallback {
    public final MeDelAccountUI activity;

    public DelAccountCallback(MeDelAccountUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed() {
        this.activity.countdownSeconds.setIntValue(0);
    }

    @Override
    public final void onSuccess(Object obj) {
        MeDelAccountUI activity = this.activity;
        activity.countdownSeconds.setIntValue(0);
        // Finishing all activities first keeps the login screen out of the set being closed.
        ActivityUtils.finishAllActivities();
        LoginActivity.Companion companion = LoginActivity.Companion;
        companion.start(activity, 0);
    }
}
