/*
 * On a successful Facebook login, sends an analytics event whose name comes from a string resource
 * and whose userId comes from the current session. It then hands control to the login activity's
 * post-login navigation. A failure does nothing.
 */
package app.ui;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.blankj.utilcode.util.Utils;
import com.teltavik.helper.R;
import com.teltavik.helper.client.bean.UserAccount;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.LoginActivity;
import com.teltavik.helper.utils.AppSessionUtils;

public final class LoginFacebookCallback implements BaseRequest.OnResponseCallback {
    public final LoginActivity activity;

    public LoginFacebookCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object obj) {
        AdjustEvent adjustEvent = new AdjustEvent(Utils.getApp().getString(R.string.login_facebook_user_Success));
        UserAccount account = AppSessionUtils.getUserAccount();
        // With no stored account the userId parameter is the empty string. Otherwise the long id
        // becomes its decimal text, so 42 gives "42".
        adjustEvent.addCallbackParameter("userId", String.valueOf(account != null ? (Object) Long.valueOf(account.getUserId()) : ""));
        // The event is tracked before navigation starts.
        Adjust.trackEvent(adjustEvent);
        LoginActivity.navigateAfterLogin(this.activity);
    }

}
