/*
 * Runs when a search hint is chosen. It marks the shared state as true and reports the hint's
 * keyword to the optional click callback. Then it hides the soft keyboard and starts a search for
 * that keyword on the activity.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teltavik.helper.client.bean.ItemHintBean;
import com.teltavik.helper.component.BookSearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BookSearchSubmitAction implements Function0 {
    public final MutableState state;
    public final Function1 onClick;
    public final ItemHintBean hint;
    public final BookSearchActivity activity;

    public BookSearchSubmitAction(MutableState state, Function1 onClick, ItemHintBean hint, BookSearchActivity activity) {
        this.state = state;
        this.onClick = onClick;
        this.hint = hint;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Boolean trueValue = Boolean.TRUE;
        // The state flips before any callback runs, so the callback already sees the true value.
        state.setValue(trueValue);
        ItemHintBean hint = this.hint;
        Function1 onClick = this.onClick;
        // The callback is optional. Without one, the search below still runs.
        if (onClick != null) {
            onClick.invoke(hint.getKeyWord());
        }
        KeyboardUtils.hideSoftInput(activity);
        String keyWord = hint.getKeyWord();
        // The keyword is read again from the hint rather than reused from the callback call.
        BookSearchActivity.searchWithDefaults(activity, keyWord, true, true, null, 8);
        return Unit.INSTANCE;
    }
}
