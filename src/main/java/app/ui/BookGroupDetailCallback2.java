/*
 * Adapts a group-detail request to two Kotlin functions. A failure calls the stored no-argument
 * function. A success hands the book list from the returned bean to the one-argument callback.
 */
package app.ui;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.request.BookGroupDetailRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BookGroupDetailCallback2 implements BookGroupDetailRequest.OnGroupDetailCallback {
    public final Function1 callback;
    public final Function0 onFailedAction;

    public BookGroupDetailCallback2(Function1 callback, Function0 onFailedAction) {
        this.callback = callback;
        this.onFailedAction = onFailedAction;
    }

    public final void onFailed() {
        this.onFailedAction.invoke();
    }

    /**
     * The leading int is not used. Only the bean decides what the callback receives.
     */
    public final void onSuccess(int i, HomeItemBean.GenresItemBean genresItemBean) {
        List<HomeItemBean.BookItem> list;
        // A null bean or a null book list both become a new empty ArrayList, so the callback never
        // receives null from this path.
        if (genresItemBean == null || (list = genresItemBean.getBookInfoItems()) == null) {
            list = new ArrayList<>();
        }
        this.callback.invoke(list);
    }
}
