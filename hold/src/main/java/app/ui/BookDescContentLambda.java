/*
 * Composable content for the book detail screen, chosen by variant: 0 renders the bottom view and
 * any other value renders the may-like view. Both go through static helpers on the activity and
 * receive the captured activity, bean and flag. Compose calls invoke with a Composer and an int,
 * and the int is ignored here.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.component.BookDescActivity;

import kotlin.jvm.functions.Function2;

public final class BookDescContentLambda implements Function2 {
    public final int variant;
    public final BookDescActivity activity;
    public final BookDescBean bean;
    public final int flag;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        Composer $composer = (Composer) composer;
        switch (this.variant) {
            case 0:
                return BookDescActivity.invokeBottomView(this.activity, this.bean, this.flag, $composer);
            default:
                return BookDescActivity.invokeMayLikeView(this.activity, this.bean, this.flag, $composer);
        }
    }

    public BookDescContentLambda(BookDescActivity activity, BookDescBean bean, int flag, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.bean = bean;
        this.flag = flag;
    }
}
