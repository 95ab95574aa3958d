/*
 * Compose content for PaymentChooseDialog: the generic invoke unboxes the flags, and the typed
 * invoke either skips or draws the dialog body through showDialogContent.
 */
package app.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.PaymentChooseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaymentChooseDialogContent implements Function2 {
    public final PaymentChooseDialog dialog;

    public PaymentChooseDialogContent(PaymentChooseDialog paymentChooseDialog) {
        this.dialog = paymentChooseDialog;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number, or the cast throws.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // 0xb is 8+2+1, so the test passes only when bit 2 is set and bits 1 and 8 are clear. Even
        // then it skips only while the composer is skipping. Example: changed 2 gives 2 and may
        // skip, while changed 3 gives 3 and always draws.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            PaymentChooseDialog.showDialogContent(this.dialog, composer);
        }
    }
}
