/*
 * Stores a successful response in the session-wide appTask field when it is an AppTaskBean. A
 * response of any other type, a null response or a failure leaves the earlier value in place.
 */
package app.ui;

import com.teltavik.helper.client.bean.AppTaskBean;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.utils.AppSessionUtils;

public final class AppTaskCallback implements BaseRequest.OnResponseCallback {
    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object obj) {
        AppTaskBean action = obj instanceof AppTaskBean ? (AppTaskBean) obj : null;
        if (action != null) {
            AppSessionUtils.appTask = action;
        }
    }

}
