/*
 * Supplies the row content for a Compose lazy list of book items. The list runtime calls the boxed
 * four-argument invoke, which unboxes the row index and change mask and forwards them to the typed
 * invoke. That method skips the row when allowed; otherwise it reads the item at the index and has
 * the activity compose it inside a replace group.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.component.BookGroupActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class BookGroupItemContent2 implements Function4 {
    public final List items;
    public final BookGroupActivity activity;

    public BookGroupItemContent2(List list, BookGroupActivity bookGroupActivity) {
        this.items = list;
        this.activity = bookGroupActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // If the caller left the scope's change bits unset, the composer is asked: 4 when the
        // scope changed, 2 when it is the same.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // The execute flag is false only when i3 & 147 equals 146; with i2 = 0 and both arguments
        // unchanged, i3 = 2 | 16 = 18, which is not 146, so the row still composes.
        if (!composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }
        // The index is used directly as a list position, so it must be below the list size or get
        // throws.
        HomeItemBean.BookItem bookItem = (HomeItemBean.BookItem) this.items.get(i);
        composer.startReplaceGroup(241461899);
        BookGroupActivity.bindBookItemView(this.activity, bookItem, composer);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
