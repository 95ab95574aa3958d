/*
 * Routes home page columns into the activity's per-position states once the home request succeeds.
 * The data is read from the request's mHomeColumns, not from the object passed to onSuccess, so
 * the request must already hold the parsed response when the callback fires. Each column goes to
 * the state for its place code.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.client.request.HomeRequest;
import com.teltavik.helper.component.HomeComposeActivity;

public final class HomeColumnsCallback implements BaseRequest.OnResponseCallback {
    public final HomeRequest request;
    public final HomeComposeActivity activity;

    public HomeColumnsCallback(HomeRequest homeRequest, HomeComposeActivity activity) {
        this.request = homeRequest;
        this.activity = activity;
    }

    /**
     * On failure every column state keeps its previous value.
     */
    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object obj) {
        HomeRequest request = this.request;
        for (HomeItemBean.HomeColumn next : request.mHomeColumns.getColumnList()) {
            int placeCode = next.getPlaceCode();
            // Codes 1 and 2 share the banner state, so when several such columns appear, the last
            // one in the list wins. Codes other than 1 to 5 are ignored.
            if (placeCode == 1 || placeCode == 2) {
                // Banner columns carry the banners of the whole response
                next.setBanners(request.mHomeColumns.getBanners());
                Object companion = HomeComposeActivity.Companion;
                HomeComposeActivity activity = this.activity;
                ((MutableState) activity.bannerColumnState.getValue()).setValue(next);
            } else if (placeCode == 3) {
                HomeComposeActivity activity2 = this.activity;
                ((MutableState) activity2.placeThreeColumnState.getValue()).setValue(next);
            } else if (placeCode == 4) {
                HomeComposeActivity activity3 = this.activity;
                ((MutableState) activity3.placeFourColumnState.getValue()).setValue(next);
            } else if (placeCode == 5) {
                Object companion4 = HomeComposeActivity.Companion;
                HomeComposeActivity activity4 = this.activity;
                ((MutableState) activity4.placeFiveColumnState.getValue()).setValue(next);
            }
        }
    }
}
