/*
 * Records the result of an app-task request. The bean, or null, is stored in the static
 * AppSessionUtils.appTask, and the activity's counter state is set to 1 on success and to 2 on
 * failure.
 */
package app.ui;

import com.teltavik.helper.client.bean.AppTaskBean;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.MeAppActivity;
import com.teltavik.helper.utils.AppSessionUtils;

public final class MeAppTaskCallback implements BaseRequest.OnResponseCallback {
    public final MeAppActivity activity;

    public MeAppTaskCallback(MeAppActivity activity) {
        this.activity = activity;
    }

    public final void onFailed() {
        this.activity.counter.setIntValue(2);
    }

    public final void onSuccess(Object obj) {
        AppTaskBean bean;
        // A null result or one of any other type stores null in appTask, but the counter is still
        // set to 1.
        if (obj instanceof AppTaskBean) {
            bean = (AppTaskBean) obj;
        } else {
            bean = null;
        }
        AppSessionUtils.appTask = bean;
        this.activity.counter.setIntValue(1);
    }
}
