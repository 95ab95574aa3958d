/*
 * Composable content for one search result. When invoked with a composer and changed flags, it
 * passes the stored activity, keyword, result bean and index to a static BookSearchActivity helper
 * and returns that helper's result. Kind 0 picks firstResultItemContent; any other value picks
 * otherResultItemContent.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.client.bean.ItemResultBean;
import com.teltavik.helper.component.BookSearchActivity;

import kotlin.jvm.functions.Function2;

public final class BookSearchItemLambda implements Function2 {
    public final int kind;

    public final BookSearchActivity activity;
    public final String keyword;
    public final ItemResultBean bean;
    public final int index;

    /**
     * Argument order matters: i is the position stored in index, and i2 is the kind.
     */
    public BookSearchItemLambda(BookSearchActivity bookSearchActivity, String str, ItemResultBean itemResultBean, int i, int i2) {
        this.kind = i2;
        this.activity = bookSearchActivity;
        this.keyword = str;
        this.bean = itemResultBean;
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        ((Integer) changedArg).getClass();
        // The changed argument above is cast to Integer only as a check, so null or a non-Integer
        // throws; its value is not forwarded.
        Composer c;
        ItemResultBean rb;
        if (i == 0) {
            int position = index;
            c = (Composer) composerArg;
            rb = bean;
            return BookSearchActivity.firstResultItemContent(activity, keyword, rb, position, c);
        } else {
            int position = index;
            c = (Composer) composerArg;
            rb = bean;
            return BookSearchActivity.otherResultItemContent(activity, keyword, rb, position, c);
        }
    }
}
