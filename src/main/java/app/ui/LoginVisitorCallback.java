/*
 * After a visitor login succeeds, tracks an analytics event named by a string resource, carrying
 * the session's user id, and then routes the launch screen onward. A failure leaves the launch
 * screen where it is.
 */
package app.ui;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.blankj.utilcode.util.Utils;
import com.teltavik.helper.R;
import com.teltavik.helper.client.bean.UserAccount;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.AppLaunchUI;
import com.teltavik.helper.utils.AppSessionUtils;

public final class LoginVisitorCallback implements BaseRequest.OnResponseCallback {
    public final AppLaunchUI activity;

    public LoginVisitorCallback(AppLaunchUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object obj) {
        AdjustEvent adjustEvent = new AdjustEvent(Utils.getApp().getString(R.string.login_Visitors_user_Success));
        UserAccount account = AppSessionUtils.getUserAccount();
        // A missing account yields an empty userId string rather than skipping the parameter, so
        // the event always carries the key.
        adjustEvent.addCallbackParameter("userId", String.valueOf(account != null ? (Object) Long.valueOf(account.getUserId()) : ""));
        Adjust.trackEvent(adjustEvent);
        // Routing goes through the launch UI rather than the login activity used by the other
        // login callbacks.
        AppLaunchUI.routeToNext(this.activity);
    }

}
