/*
 * Click action that takes the book id from one home-list item and opens that book's description
 * page from the home activity.
 */
package app.ui;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.component.HomeComposeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenBookDescAction3 implements Function0 {
    public final HomeComposeActivity activity;
    public final HomeItemBean.BookItem bookItem;

    public OpenBookDescAction3(HomeComposeActivity activity, HomeItemBean.BookItem bookItem) {
        this.activity = activity;
        this.bookItem = bookItem;
    }

    @Override
    public final Object invoke() {
        // The id is read at click time from the item held since construction.
        int bookId = bookItem.getBookId();
        talsatix.BookOpener.openBookDesc(activity, bookId);
        return Unit.INSTANCE;
    }
}
