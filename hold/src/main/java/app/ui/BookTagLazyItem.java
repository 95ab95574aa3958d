/*
 * Renders one tag of an indexed lazy list: the tag at the given position is passed with the
 * activity to BookDescActivity.invokeTagViewNoTypeDefault inside a replace group, once the change
 * flags show the row is not skippable.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.component.BookDescActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function4;

public final class BookTagLazyItem implements Function4 {
    public final ArrayList tags;
    public final BookDescActivity activity;

    public BookTagLazyItem(ArrayList tags, BookDescActivity activity) {
        this.tags = tags;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @androidx.compose.runtime.Composable
    public final void invoke(LazyItemScope $this$itemsIndexed, int index, Composer composer, int changed) {
        int flags = changed;
        if ((changed & 6) == 0) {
            flags = changed | (composer.changed($this$itemsIndexed) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // The row is skipped only when flags & 147 equals 146. For example, changed 0 with scope
        // and index unchanged gives 2 | 16 = 18, and 18 & 147 = 18, so the tag is still drawn.
        if (!composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        // The start and end trace events sit under the same isTraceInProgress check, so they stay
        // paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039820996, flags, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
        }
        // Throws if index is outside the list.
        BookDescBean.BookTag tag = (BookDescBean.BookTag) tags.get(index);
        composer.startReplaceGroup(-780807357);
        BookDescActivity.invokeTagViewNoTypeDefault(activity, tag, composer);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
