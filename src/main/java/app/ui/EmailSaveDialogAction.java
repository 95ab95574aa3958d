/*
 * Gives an EmailSaveDialogUI its e-mail text from the fragment arguments (kind 0) or dismisses it
 * (any other kind).
 */
package app.ui;

import android.os.BaseBundle;

import com.teltavik.helper.component.EmailSaveDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// EmailSaveDialogUI composable lambdas: Bundle read (0) and dismiss (other kinds).
public final class EmailSaveDialogAction implements Function0 {
    public final int kind;
    public final EmailSaveDialogUI dialog;

    public EmailSaveDialogAction(EmailSaveDialogUI dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                BaseBundle arguments = dialog.getArguments();
                String value = arguments != null ? arguments.getString("ARG_KEY_EMAIL_TEXT") : null;
                // A null bundle or absent key falls back to "". Callers can therefore use the
                // result without a null check.
                return value != null ? value : "";
            }
            default:
                dialog.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
