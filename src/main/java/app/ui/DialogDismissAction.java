/*
 * Dismiss action for the purchase success dialog. Every variant calls dismissAllowingStateLoss on
 * the captured dialog and returns Unit.
 */
package app.ui;

import com.teltavik.helper.component.BuySuccessDefaultDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0 {
    public final int variant;
    public final BuySuccessDefaultDialogUI dialog;

    public DialogDismissAction(BuySuccessDefaultDialogUI dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BuySuccessDefaultDialogUI buySuccessDefaultDialogUI = this.dialog;
        // Variant 0 and all other values take identical paths, so the variant passed in does not
        // change the outcome.
        switch (this.variant) {
            case 0:
                buySuccessDefaultDialogUI.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                buySuccessDefaultDialogUI.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
