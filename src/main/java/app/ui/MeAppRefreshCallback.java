/*
 * After the refresh request succeeds, the activity reloads the account and reward data. The
 * response payload is ignored.
 */
package app.ui;

import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.MeAppActivity;

public final class MeAppRefreshCallback implements BaseRequest.OnResponseCallback {
    public final MeAppActivity activity;

    public MeAppRefreshCallback(MeAppActivity activity) {
        this.activity = activity;
    }

    /**
     * Failure does nothing, so the shown account data stays as it was.
     */
    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.reloadAccountAndReward();
    }
}
