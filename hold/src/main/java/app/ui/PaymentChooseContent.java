/*
 * Binds a PaymentChooseDialog and an index into a composable callback. The callback passes the
 * Composer to one of the dialog's two static update methods, selected by kind.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.PaymentChooseDialog;

import kotlin.jvm.functions.Function2;

// Composable callbacks of PaymentChooseDialog, picked by kind.
public final class PaymentChooseContent implements Function2 {
    public final int kind;
    public final PaymentChooseDialog dialog;
    public final int index;

    public PaymentChooseContent(PaymentChooseDialog dialog, int index, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Only kind 0 updates the title. Every other kind value updates the dialog content.
        switch (kind) {
            case 0:
                return PaymentChooseDialog.onBindTitleUpdate(dialog, index, composer);
            default:
                return PaymentChooseDialog.onDialogContentUpdate(dialog, index, composer);
        }
    }
}
