/*
 * Passes the book items of a successful response to the stored callback. If the response is not a
 * BookSecondItems, or it carries no item list, a new empty list is passed instead.
 */
package app.ui;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public final class BookSecondItemsCallback implements BaseRequest.OnResponseCallback {
    public final androidx.compose.foundation.contextmenu.c callback;

    public BookSecondItemsCallback(androidx.compose.foundation.contextmenu.c callback) {
        this.callback = callback;
    }

    /**
     * A failure never invokes the callback, while a success of the wrong shape still delivers an
     * empty list.
     */
    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object obj) {
        HomeItemBean.BookSecondItems action = obj instanceof HomeItemBean.BookSecondItems ? (HomeItemBean.BookSecondItems) obj : null;
        List<HomeItemBean.BookItem> arrayList;
        if (action != null) {
            List<HomeItemBean.BookItem> itemBeen = action.getBookInfoItems();
            if (itemBeen != null) {
                arrayList = itemBeen;
                this.callback.invoke(arrayList);
                return;
            }
        }
        // Reached when the response was null, of another type, or had a null item list.
        arrayList = new ArrayList<>();
        this.callback.invoke(arrayList);
    }

}
