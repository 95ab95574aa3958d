/*
 * Stores a book-button response in the description dialog's content state.
 */
package app.ui;

import com.teltavik.helper.client.bean.BookButtonInfo;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.CatalogComposeDescDialogUI;

public final class CatalogButtonInfoCallback implements BaseRequest.OnResponseCallback {
    public final CatalogComposeDescDialogUI ui;

    public CatalogButtonInfoCallback(CatalogComposeDescDialogUI ui) {
        this.ui = ui;
    }

    @Override
    public final void onFailed() {
    }

    /**
     * Failure leaves the state unchanged.
     */
    @Override
    public final void onSuccess(Object data) {
        // Any payload that is not a BookButtonInfo, including null, sets the state to null.
        ui.contentState.setValue(data instanceof BookButtonInfo ? (BookButtonInfo) data : null);
    }
}
