/*
 * Adapts a book list response to two plain functions. Success passes the book items to onItems,
 * and failure calls onFailure with no arguments.
 */
package app.ui;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeItemsCallback implements BaseRequest.OnResponseCallback {
    public final Function1 onItems;
    public final Function0 onFailure;

    public HomeItemsCallback(Function1 function1, Function0 function0) {
        this.onItems = function1;
        this.onFailure = function0;
    }

    @Override
    public final void onFailed() {
        this.onFailure.invoke();
    }

    @Override
    public final void onSuccess(Object obj) {
        HomeItemBean.BookSecondItems bookSecondItems = null;
        if (obj instanceof HomeItemBean.BookSecondItems) {
            bookSecondItems = (HomeItemBean.BookSecondItems) obj;
        }
        List<HomeItemBean.BookItem> bookInfoItems;
        // A result of another type, or a null list, becomes a new empty list. onItems therefore
        // receives a non-null list and is called even when nothing came back.
        if (bookSecondItems == null || (bookInfoItems = bookSecondItems.getBookInfoItems()) == null) {
            bookInfoItems = new ArrayList<>();
        }
        this.onItems.invoke(bookInfoItems);
    }
}
