/*
 * Supplies per-kind actions for a BookSearchActivity. Kinds 0 and 1 each build a new
 * BookSearchRequest bound to the activity, and any other kind finishes the activity and returns
 * Unit.
 */
package app.ui;

import com.teltavik.helper.client.request.BookSearchRequest;
import com.teltavik.helper.component.BookSearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookSearchFactoryLambda implements Function0 {
    public final int kind;

    public final BookSearchActivity activity;

    public BookSearchFactoryLambda(BookSearchActivity bookSearchActivity, int i) {
        this.kind = i;
        this.activity = bookSearchActivity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 return a separate request instance on every call, so repeated calls do not
        // share a request.
        switch (kind) {
            case 0:
                Object companion = BookSearchActivity.Companion;
                return new BookSearchRequest(this.activity);
            case 1:
                Object companion1 = BookSearchActivity.Companion;
                return new BookSearchRequest(this.activity);
            default:
                Object companion2 = BookSearchActivity.Companion;
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
