/*
 * Wraps one book tag of BookDescActivity as a two-argument composable callback. The call casts its
 * first argument to the Composer and passes the captured activity, tag and index to one of the
 * activity's two static tag-drawing methods, chosen by kind.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.component.BookDescActivity;

import kotlin.jvm.functions.Function2;

// Composable callbacks that draw a book tag in BookDescActivity, picked by kind.
public final class BookDescTagContent implements Function2 {
    public final int kind;
    public final BookDescActivity activity;
    public final BookDescBean.BookTag tag;
    public final int index;

    public BookDescTagContent(BookDescActivity activity, BookDescBean.BookTag tag, int index, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.tag = tag;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        BookDescBean.BookTag localTag = tag;
        // Only kind 0 draws the no-type tag view. Every other value, not only 1, falls through to
        // the one-type view.
        switch (kind) {
            case 0:
                return BookDescActivity.invokeTagViewNoType(activity, localTag, index, composer);
            default:
                return BookDescActivity.invokeTagOneType(activity, localTag, index, composer);
        }
    }
}
