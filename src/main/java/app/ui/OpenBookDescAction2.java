/*
 * Click action on the home page that opens the detail page of the captured book item by its id.
 */
package app.ui;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.component.HomeComposeActivity;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Opens the book detail page for the clicked home item.
public final class OpenBookDescAction2 implements Function0 {

    public final HomeComposeActivity activity;
    public final HomeItemBean.BookItem item;

    public OpenBookDescAction2(HomeComposeActivity activity, HomeItemBean.BookItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // The id is read from the item at click time and handed, together with the activity, to
        // the book opener.
        int bookId = item.getBookId();
        talsatix.BookOpener.open(activity, bookId);
        return Unit.INSTANCE;
    }
}
