/*
 * Adapts a two-argument composable call into one of three content methods of the search activity,
 * chosen by a mode fixed at construction, and passes the stored index and the current composer
 * through unchanged.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.BookSearchActivity;

import kotlin.jvm.functions.Function2;

public final class BookSearchContent implements Function2 {
    public final int mode;
    public final BookSearchActivity activity;
    public final int index;

    public BookSearchContent(BookSearchActivity activity, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer resolvedView = (Composer) obj;
        ((Integer) obj2).intValue();
        BookSearchActivity view = this.activity;
        // Mode 0 picks hotViewContent and mode 1 picks emptyViewContent; every other value, such
        // as 2 or -1, falls through to recFrameContent.
        switch (mode) {
            case 0:
                return BookSearchActivity.hotViewContent(view, this.index, resolvedView);
            case 1:
                return BookSearchActivity.emptyViewContent(view, this.index, resolvedView);
            default:
                return BookSearchActivity.recFrameContent(view, this.index, resolvedView);
        }
    }

}
