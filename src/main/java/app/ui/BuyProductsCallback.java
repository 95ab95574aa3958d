/*
 * Handles the product-list response for the buy dialog. A non-empty item list replaces the
 * dialog's observable product list. A missing or empty list raises alert 2 through the dialog's
 * alarm request.
 */
package app.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.ProductResultData;
import com.teltavik.helper.client.request.LocalAlarmRequest;
import com.teltavik.helper.client.request.ProductResultRequest;
import com.teltavik.helper.component.BuyComposeDialogUI;

import java.util.ArrayList;
import java.util.Collection;

public final class BuyProductsCallback implements ProductResultRequest.OnCallback {
    public final BuyComposeDialogUI ui;

    public BuyProductsCallback(BuyComposeDialogUI ui) {
        this.ui = ui;
    }

    /**
     * Failure changes nothing, so the last shown products stay on screen.
     */
    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(ProductResultData data) {
        Collection items;
        // A null response and a response with null items are both treated as an empty list.
        if (data == null || (items = data.getItems()) == null) {
            items = new ArrayList();
        }
        boolean empty = items.isEmpty();
        BuyComposeDialogUI ui = this.ui;
        // Clearing first and then adding all items replaces the list's contents rather than
        // appending to them.
        if (!empty) {
            ((SnapshotStateList) ui.dialogHelper.getValue()).clear();
            ((SnapshotStateList) ui.dialogHelper.getValue()).addAll(items);
        } else {
            ((LocalAlarmRequest) ui.lazyHandler.getValue()).alarmAlert(2);
        }
    }
}
