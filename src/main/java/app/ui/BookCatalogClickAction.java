/*
 * Handles a click on a catalog entry of a book description screen. It either shows a list dialog
 * or starts the reader at that entry's chapter.
 */
package app.ui;

import com.teltavik.helper.client.bean.BookCatalog;
import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.component.BookDescActivity;

import app.measurement.tasks.ShareHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookCatalogClickAction implements Function0 {
    public final BookCatalog book;
    public final BookDescActivity activity;
    public final BookDescBean descBean;

    public BookCatalogClickAction(BookCatalog bookCatalog, BookDescActivity bookDescActivity, BookDescBean bookDescBean) {
        this.book = bookCatalog;
        this.activity = bookDescActivity;
        this.descBean = bookDescBean;
    }

    @Override
    public final Object invoke() {
        // An id of -10 marks an entry that opens the list dialog at the progress held by the
        // description bean, instead of opening a chapter.
        if (this.book.getBookId() == -10) {
            BookDescActivity.showListDialog(this.activity, this.descBean.getProgress());
        } else {
            // The book id comes from the activity, not from the catalog entry; only the chapter is
            // taken from the entry.
            ShareHelper.startReadActivity(this.activity, this.activity.getBookId(), this.book.getChapter(), true);
        }
        return Unit.INSTANCE;
    }
}
