/*
 * Wraps the catalog dialog's content as a two-argument composable lambda. The boxed form unboxes
 * the change flags, and the typed form either builds the dialog's default content or skips it.
 */
package app.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.CatalogComposeDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CatalogDialogContent implements Function2 {
    public final CatalogComposeDialogUI dialog;

    public CatalogDialogContent(CatalogComposeDialogUI catalogComposeDialogUI) {
        this.dialog = catalogComposeDialogUI;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Recompose unless nothing changed and the composer allows skipping
        if ((i & 11) != 2 || !composer.getSkipping()) {
            CatalogComposeDialogUI.buildDialogContentWithDefault(this.dialog, composer);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
