/*
 * Click action for one payment option row. It tells the dialog which payment was picked.
 */
package app.ui;

import com.teltavik.helper.client.bean.ProductResult;
import com.teltavik.helper.component.PaymentChooseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentSelectAction implements Function0 {
    public final int caseIndex;
    public final PaymentChooseDialog dialog;
    public final ProductResult.Payment payment;

    public PaymentSelectAction(PaymentChooseDialog dialog, ProductResult.Payment payment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
        this.payment = payment;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the case number does not change the result: case 0,
        // case 1 or any other value selects the stored payment.
        switch (caseIndex) {
            case 0:
                dialog.onPaymentSelected(payment);
                return Unit.INSTANCE;
            default:
                dialog.onPaymentSelected(payment);
                return Unit.INSTANCE;
        }
    }
}
