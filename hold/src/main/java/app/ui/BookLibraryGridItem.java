/*
 * Adapts a Compose lazy-grid item callback to one cell of the book library grid. The untyped
 * Function4 invoke unboxes its arguments and forwards them to the typed invoke. That method looks
 * up the item at the given index in the captured list and asks the activity to bind its content.
 * Compose change bits decide whether the body runs or the group is skipped.
 */
package app.ui;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.teltavik.helper.client.bean.BookLibraryBean;
import com.teltavik.helper.component.BookLibraryActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class BookLibraryGridItem implements Function4 {
    public final List items;
    public final BookLibraryActivity activity;

    @Override // kotlin.jvm.functions.Function4
    public Object invoke(Object lazyGridItemScope, Object num, Object composer, Object num2) {
        invoke((LazyGridItemScope) lazyGridItemScope, ((Number) num).intValue(), (Composer) composer, ((Number) num2).intValue());
        return Unit.INSTANCE;
    }

    public BookLibraryGridItem(List items, BookLibraryActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Composable
    public final void invoke(LazyGridItemScope items, int itemIndex, Composer $composer, int $changed) {
        // $dirty starts from the caller's bits. It gains 4 or 2 for the scope (mask 6) and 32 or
        // 16 for the index (mask 48), but only where the caller left that slot unset.
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(items) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(itemIndex) ? 32 : 16;
        }
        // With $changed 0 and both arguments unchanged, $dirty is 18, and 18 & 147 is 18, not 146,
        // so the body still runs. The first argument is false only when the masked bits equal
        // exactly 146.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, $dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            // The index comes from the lazy grid, so it must lie within the captured list, and the
            // cast assumes every element is a BookLibraryBean.ItemData.
            BookLibraryBean.ItemData item = (BookLibraryBean.ItemData) this.items.get(itemIndex);
            // The bind call must stay between startReplaceGroup and endReplaceGroup so the
            // composer's groups remain balanced.
            $composer.startReplaceGroup(1418805316);
            BookLibraryActivity.bindGridItemContent(this.activity, item, $composer);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
