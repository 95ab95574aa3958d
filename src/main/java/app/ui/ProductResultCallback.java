/*
 * Receives the product list result for the purchase screen: both outcomes dismiss the rotating
 * dialog, and a successful non-empty result replaces the activity's product list.
 */
package app.ui;

import com.teltavik.helper.client.bean.ProductResultData;
import com.teltavik.helper.client.request.LocalAlarmRequest;
import com.teltavik.helper.client.request.ProductResultRequest;
import com.teltavik.helper.component.BuyComposeActivity;

import java.util.ArrayList;
import java.util.Collection;

public final class ProductResultCallback implements ProductResultRequest.OnCallback {
    public final BuyComposeActivity activity;

    public ProductResultCallback(BuyComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ProductResultData data) {
        BuyComposeActivity buyComposeActivity = activity;
        buyComposeActivity.dismissRotateDialog();
        Collection items;
        // Null data or null items count as empty. An empty result keeps the old list and raises
        // alarmAlert(2) on the dialog state instead.
        if (data == null || (items = data.getItems()) == null) {
            items = new ArrayList<>();
        }
        if (!items.isEmpty()) {
            // Clearing before addAll leaves the list holding exactly the new items, with nothing
            // left over from a previous load.
            buyComposeActivity.getProductList().clear();
            buyComposeActivity.getProductList().addAll(items);
        } else {
            buyComposeActivity.dialogState.getValue().alarmAlert(2);
        }
    }

    @Override
    public final void onFailed() {
        activity.dismissRotateDialog();
    }
}
