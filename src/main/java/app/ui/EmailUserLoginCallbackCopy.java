/*
 * Success handler for email login. It reads an event token from a string resource, attaches the
 * stored user's id as the "userId" callback parameter and sends the event through the Adjust SDK.
 * It then routes the activity to its start page, and a failure does nothing.
 */
package app.ui;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.blankj.utilcode.util.Utils;
import com.teltavik.helper.R;
import com.teltavik.helper.client.bean.UserAccount;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.EmailAppActivity;
import com.teltavik.helper.utils.AppSessionUtils;

public final class EmailUserLoginCallbackCopy implements BaseRequest.OnResponseCallback {
    public final EmailAppActivity activity;

    @Override // com.teltavik.helper.client.request.BaseRequest.OnResponseCallback
    public void onFailed() {
    }

    public EmailUserLoginCallbackCopy(EmailAppActivity activity) {
        this.activity = activity;
    }

    @Override // com.teltavik.helper.client.request.BaseRequest.OnResponseCallback
    public void onSuccess(Object result) {
        String eventToken = Utils.getApp().getString(R.string.login_email_user_Success);
        AdjustEvent event = new AdjustEvent(eventToken);
        UserAccount accountUser = AppSessionUtils.getUserAccount();
        // String.valueOf turns the id into text, so 42 becomes "42". When no account is stored,
        // the empty string is sent instead.
        event.addCallbackParameter("userId", String.valueOf(accountUser != null ? Long.valueOf(accountUser.getUserId()) : ""));
        Adjust.trackEvent(event);
        EmailAppActivity.routeToStartPage(this.activity);
    }
}
