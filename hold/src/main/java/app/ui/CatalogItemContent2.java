/*
 * Draws one row of a lazy column from a captured catalog list. The four-argument invoke unboxes
 * the item scope, index, Composer and flags. The typed invoke then decides whether to recompose
 * and, if so, binds catalogs.get(index) through the dialog's item binder inside a replace group.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.teltavik.helper.client.bean.BookCatalog;
import com.teltavik.helper.component.CatalogComposeDescDialogUI;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

// Lazy list item content: draws one catalog row of CatalogComposeDescDialogUI.
public final class CatalogItemContent2 implements Function4 {
    public final List catalogs;
    public final CatalogComposeDescDialogUI dialog;

    public CatalogItemContent2(List catalogs, CatalogComposeDescDialogUI dialog) {
        this.catalogs = catalogs;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope $this$LazyColumn, int index, Composer $composer, int $changed) {
        // When the scope bits are unset, the composer is asked whether the scope changed. It
        // records 4 for changed or 2 for unchanged.
        if (($changed & 6) == 0) {
            $changed |= $composer.changed($this$LazyColumn) ? 4 : 2;
        }
        // The index gets the same treatment in the next bit field: 32 if it differs from the last
        // composition, 16 if not.
        if (($changed & 48) == 0) {
            $changed |= $composer.changed(index) ? 32 : 16;
        }
        // Example: with scope and index both unchanged, the flags carry 2 and 16. If the caller
        // also set 128, the masked value is 146, so the body runs only when bit 1 forces it.
        if ($composer.shouldExecute(($changed & 147) != 146, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $changed, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie within catalogs, because List.get throws for an out-of-range
            // position.
            BookCatalog catalog = (BookCatalog) catalogs.get(index);
            $composer.startReplaceGroup(-1045240779);
            CatalogComposeDescDialogUI.invokeOnBindCatalogItemView(dialog, catalog, $composer);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
