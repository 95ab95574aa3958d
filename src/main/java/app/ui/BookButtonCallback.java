/*
 * Receives the result of the request for the catalog dialog's button info and stores it in the
 * dialog's observable state.
 */
package app.ui;

import com.teltavik.helper.client.bean.BookButtonInfo;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.CatalogComposeDialogUI;

public final class BookButtonCallback implements BaseRequest.OnResponseCallback {
    public final CatalogComposeDialogUI dialog;

    public BookButtonCallback(CatalogComposeDialogUI catalogComposeDialogUI) {
        this.dialog = catalogComposeDialogUI;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object model) {
        // A null model, or a model of another type, clears the state to null.
        this.dialog.buttonInfoState.setValue(model instanceof BookButtonInfo ? (BookButtonInfo) model : null);
    }
}
