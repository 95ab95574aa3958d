/*
 * Handles the book detail response. Both outcomes first dismiss the rotating dialog. On success
 * the activity's parameter list is replaced with the book's catalogues before the captured
 * callback receives the bean, while on failure the list and the callback are left alone.
 */
package app.ui;

import com.teltavik.helper.client.bean.BookCatalog;
import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.BookDescActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BookDescLoadCallback implements BaseRequest.OnResponseCallback {
    public final BookDescActivity activity;
    public final Function1 callback;

    public BookDescLoadCallback(BookDescActivity activity, Function1 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override // com.teltavik.helper.client.request.BaseRequest.OnResponseCallback
    public void onFailed() {
        BookDescActivity.Companion.dismissRotateDialog(this.activity);
    }

    @Override // com.teltavik.helper.client.request.BaseRequest.OnResponseCallback
    public void onSuccess(Object result) {
        List<BookCatalog> catalogsItems;
        BookDescActivity.Companion.dismissRotateDialog(this.activity);
        // Any result that is not a BookDescBean becomes null, and that null is still passed to the
        // callback.
        BookDescBean bean = result instanceof BookDescBean ? (BookDescBean) result : null;
        ((List) this.activity.paramLists.getValue()).clear();
        List paramLists = (List) this.activity.paramLists.getValue();
        // A null bean or a null catalogue list is replaced by an empty list, so the parameter list
        // ends up cleared instead of keeping old entries.
        if (bean == null || (catalogsItems = bean.getCatalogues()) == null) {
            catalogsItems = new ArrayList<>();
        }
        paramLists.addAll(catalogsItems);
        this.callback.invoke(bean);
    }
}
