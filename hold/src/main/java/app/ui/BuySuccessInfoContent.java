/*
 * Provides the composable body of a BuySuccessInfoDialogUI. The untyped invoke unboxes the
 * Composer and the flags into the typed invoke, which decides whether to skip or to build the
 * dialog's default content, and always returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.BuySuccessInfoDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Compose dialog content body for BuySuccessInfoDialogUI.
public final class BuySuccessInfoContent implements Function2 {
    public final BuySuccessInfoDialogUI dialog;

    public BuySuccessInfoContent(BuySuccessInfoDialogUI dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        invoke((Composer) first, ((Number) second).intValue());
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(Composer composer, int changed) {
        // If the masked flags equal 2 and the composer reports skipping, this pass reuses the
        // previous output. Otherwise the dialog content is rebuilt.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BuySuccessInfoDialogUI.buildDialogContentDefault(dialog, composer);
        }
    }
}
