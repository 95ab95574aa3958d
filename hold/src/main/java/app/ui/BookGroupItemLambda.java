/*
 * Compose lazy-list row content that draws one book per row. The generic invoke unboxes the index
 * and flags and passes them to the typed invoke. The typed invoke decides from the changed bits
 * whether to redraw, then hands items.get(index) and the activity to the activity's book renderer.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.component.BookGroupDetailActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class BookGroupItemLambda implements Function4 {
    public final List items;
    public final BookGroupDetailActivity activity;

    public BookGroupItemLambda(List items, BookGroupDetailActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scopeObj, Object indexObj, Object composerObj, Object flagsObj) {
        invoke((LazyItemScope) scopeObj, ((Number) indexObj).intValue(), (Composer) composerObj, ((Number) flagsObj).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // When the caller left bits 1-2 clear, the composer compares the scope itself and records
        // 4 if it changed or 2 if it did not.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 4-5 do the same for the index, with 32 for changed and 16 for unchanged. For
        // example, changed 0 with nothing new gives dirty 2 | 16 = 18.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal 146. With dirty 18, 18 & 0x93 is 18,
        // so the row is drawn. The low bit forces a run.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie inside items and point at a BookItem, or the get or the cast
            // throws.
            HomeItemBean.BookItem item = (HomeItemBean.BookItem) items.get(index);
            composer.startReplaceGroup(77770233);
            BookGroupDetailActivity.renderBookItemViewAt(activity, item, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
