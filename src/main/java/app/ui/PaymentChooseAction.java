/*
 * Gathers the payment dialog's lazy values and actions into one Function0 chosen by case number.
 * Cases 0, 1 and any number above 4 are the plain actions: 0 and 1 dismiss, and the rest build a
 * payment request. Cases 2 and 3 read the product and the last payment choice from the dialog
 * arguments.
 */
package app.ui;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.helper.client.bean.ProductResult;
import com.teltavik.helper.client.request.PaymentRequest;
import com.teltavik.helper.component.PaymentChooseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentChooseAction implements Function0 {
    public final int caseIndex;
    public final PaymentChooseDialog dialog;

    public PaymentChooseAction(PaymentChooseDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            // Cases 0 and 1 run the same dismissal.
            case 0:
                dialog.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 1:
                dialog.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 2:
                {
                    BaseBundle arguments = dialog.getArguments();
                    String productInfo = "";
                    if (arguments != null) {
                        String value = arguments.getString("TP_PRODUCT_INFO", "");
                        if (value != null) {
                            productInfo = value;
                        }
                    }
                    // Blank product info yields null. Otherwise the argument's JSON text is parsed
                    // into a ProductResult.
                    return !TextUtils.isEmpty(productInfo) ? (ProductResult) GsonUtils.fromJson(productInfo, ProductResult.class) : null;
                }
            case 3:
                {
                    BaseBundle arguments = dialog.getArguments();
                    // The last payment value is -1 when the dialog has no arguments or the key is
                    // absent, so it never clashes with a stored 0.
                    return arguments != null ? arguments.getInt("TP_LAST_PAY", -1) : -1;
                }
            default:
                // Reached for case 4 and any unmatched number. Each call creates a request tied to
                // the dialog's lifecycle.
                return new PaymentRequest().setLifecycleOwner(dialog);
        }
    }
}
