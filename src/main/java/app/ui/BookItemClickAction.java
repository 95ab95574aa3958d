/*
 * Click handler for a home book item. It reads the book's id when the click happens, not when the
 * handler is built, and opens that book from the stored activity.
 */
package app.ui;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.component.HomeComposeActivity;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookItemClickAction implements Function0 {
    public final HomeComposeActivity activity;
    public final HomeItemBean.BookItem book;

    public BookItemClickAction(HomeComposeActivity activity, HomeItemBean.BookItem book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public final Object invoke() {
        int bookId = this.book.getBookId();
        talsatix.BookOpener.openBook(this.activity, bookId);
        return Unit.INSTANCE;
    }

}
