/*
 * Applies the sign-in panel response to a TaskListActivity. On success it fills the cached award
 * list, the selected award, today's sign flag and the streak count. On failure, or on a success
 * with a non-empty list, it raises checkedDaysState by one.
 */
package app.ui;

import com.teltavik.helper.client.bean.SignPanelBean;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.TaskListActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SignPanelCallback implements BaseRequest.OnResponseCallback {
    public final TaskListActivity activity;

    public SignPanelCallback(TaskListActivity taskListActivity) {
        this.activity = taskListActivity;
    }

    @Override
    public final void onFailed() {
        this.activity.checkedDaysState.setIntValue(this.activity.checkedDaysState.getIntValue() + 1);
    }

    @Override
    public final void onSuccess(Object obj) {
        SignPanelBean signPanelBean = null;
        if (obj instanceof SignPanelBean) {
            signPanelBean = (SignPanelBean) obj;
        }
        List<SignPanelBean.AwardInnerBean> items;
        // A result that is not a SignPanelBean, or a null item list, becomes an empty list, and an
        // empty list changes nothing, not even the counter.
        if (signPanelBean == null || (items = signPanelBean.getItems()) == null) {
            items = new ArrayList<>();
        }
        if (!items.isEmpty()) {
            // All but the last award are cached; the last one is kept separately
            if (items.size() > 1) {
                this.activity.cachedItems.clear();
                this.activity.cachedItems.addAll(items.subList(0, items.size() - 1));
            }
            this.activity.selectedAward = CollectionsKt.lastOrNull(items);
            this.activity.signedToday = signPanelBean != null ? signPanelBean.getSignedToday() : false;
            this.activity.checkInDays = signPanelBean != null ? signPanelBean.getContinuousSignIn() : 0;
            // The counter is raised last, after every field above is set.
            this.activity.checkedDaysState.setIntValue(this.activity.checkedDaysState.getIntValue() + 1);
        }
    }
}
