/*
 * Compose content for the purchase success dialog that hands all drawing to the dialog's static
 * default-content builder. The untyped invoke unboxes the Composer and the change bits, then
 * returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.BuySuccessDefaultDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BuySuccessDialogContent implements Function2 {
    public final BuySuccessDefaultDialogUI ui;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public BuySuccessDialogContent(BuySuccessDefaultDialogUI ui) {
        this.ui = ui;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        // Skips only when the bits under mask 0xb are exactly 2 and the composer reports it is
        // skipping. Any other combination rebuilds the dialog content.
        if (($changed & 0xb) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            BuySuccessDefaultDialogUI.buildDialogContentDefault(this.ui, $composer);
        }
    }
}
