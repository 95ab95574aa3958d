/*
 * After the final reset request succeeds, the app opens the home screen and closes the reset
 * screen. On failure the user stays on the reset screen.
 */
package app.ui;

import android.app.Activity;

import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.HomeComposeActivity;
import com.teltavik.helper.component.ResetPwdConversationUI;

public final class ResetPwdFinishCallback implements BaseRequest.OnResponseCallback {
    public final ResetPwdConversationUI activity;

    public ResetPwdFinishCallback(ResetPwdConversationUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object obj) {
        Activity activity = this.activity;
        // Home is started before finish, so a screen is still running when the new one is
        // launched.
        HomeComposeActivity.start(activity);
        activity.finish();
    }
}
