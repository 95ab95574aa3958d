/*
 * Reads purchase details from the fragment arguments of a BuySuccessInfoDialogUI, or closes that
 * dialog. The value read depends on kind, so one class covers several lambdas.
 */
package app.ui;

import android.os.BaseBundle;

import com.teltavik.helper.component.BuySuccessInfoDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// BuySuccessInfoDialogUI composable lambdas: Bundle lookups (kinds 0–3), dismiss (other kinds).
public final class BuySuccessInfoArgs implements Function0 {
    public final int kind;
    public final BuySuccessInfoDialogUI dialog;

    public BuySuccessInfoArgs(BuySuccessInfoDialogUI dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        BaseBundle args;
        switch (kind) {
            case 0: {
                args = dialog.getArguments();
                // Missing arguments give 0. Bundle.getInt also returns 0 when the key is absent,
                // so callers cannot tell a real 0 from no value.
                return args != null ? args.getInt("ARG_BUY_CO") : 0;
            }
            case 1: {
                args = dialog.getArguments();
                return args != null ? args.getInt("ARG_BUY_BO") : 0;
            }
            case 2: {
                args = dialog.getArguments();
                String proId = args != null ? args.getString("ARG_PRO_ID") : null;
                // A missing bundle or key becomes an empty string, so callers never receive null
                // for the product id.
                return proId != null ? proId : "";
            }
            case 3: {
                args = dialog.getArguments();
                String price = args != null ? args.getString("ARG_BUY_PRICE") : null;
                // The price follows the same rule: null arguments or a missing key produce "".
                return price != null ? price : "";
            }
            // Kind 4 and every kind above 3 dismiss the dialog the same way. Allowing state loss
            // lets the dismiss proceed even after the state has been saved, and the result is
            // Unit.
            case 4:
                dialog.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                dialog.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
