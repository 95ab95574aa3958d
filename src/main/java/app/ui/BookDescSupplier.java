/*
 * Lazy supplier for the book detail activity whose result type depends on the variant. Variant 0
 * yields the book id int extra, 1 the link flag boolean extra, 2 a new library request bound to
 * the activity, and any other value finishes the activity and yields Unit. Callers must cast the
 * returned Object to match the variant they built.
 */
package app.ui;

import android.content.Intent;

import com.teltavik.helper.client.request.BookLibraryRequest;
import com.teltavik.helper.component.BookDescActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookDescSupplier implements Function0 {
    public final int variant;
    public final BookDescActivity activity;

    public BookDescSupplier(BookDescActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BookDescActivity bookDescActivity = this.activity;
        switch (this.variant) {
            case 0: {
                Intent intent = bookDescActivity.getIntent();
                // With no intent the id is 0, the same as when the extra is missing; the link flag
                // likewise defaults to false.
                return intent != null ? intent.getIntExtra("KEY_BOOK_ID", 0) : 0;
            }
            case 1: {
                Intent intent = bookDescActivity.getIntent();
                return intent != null ? intent.getBooleanExtra("KEY_LINK_FLAG", false) : false;
            }
            case 2:
                return new BookLibraryRequest(bookDescActivity);
            default:
                bookDescActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
