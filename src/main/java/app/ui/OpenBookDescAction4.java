/*
 * When invoked, opens the book description screen for a home list item by passing the activity and
 * the item's book id to the shared opener.
 */
package app.ui;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.component.HomeComposeActivity;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenBookDescAction4 implements Function0 {
    public final HomeComposeActivity activity;
    public final HomeItemBean.BookItem item;

    public OpenBookDescAction4(HomeComposeActivity homeComposeActivity, HomeItemBean.BookItem bookItem) {
        this.activity = homeComposeActivity;
        this.item = bookItem;
    }

    @Override
    public final Object invoke() {
        // The id is read at click time from the item held since construction.
        int bookId = this.item.getBookId();
        talsatix.BookOpener.openBookDesc(this.activity, bookId);
        return Unit.INSTANCE;
    }
}
