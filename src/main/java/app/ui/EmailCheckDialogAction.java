/*
 * Gives an EmailCheckDialogUI either its stored e-mail text or a way to close itself, depending on
 * kind.
 */
package app.ui;

import android.os.BaseBundle;

import com.teltavik.helper.component.EmailCheckDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind 0 → `getArguments().getString("ARG_KEY_EMAIL_TEXT")` or "" fallback.
// other kinds → `dismissAllowingStateLoss()`.
public final class EmailCheckDialogAction implements Function0 {
    public final int kind;
    public final EmailCheckDialogUI dialog;

    public EmailCheckDialogAction(EmailCheckDialogUI dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                BaseBundle arguments = dialog.getArguments();
                String value = arguments != null ? arguments.getString("ARG_KEY_EMAIL_TEXT") : null;
                // Returning "" for a missing bundle or key means callers always get a non-null
                // string.
                return value != null ? value : "";
            }
            default:
                dialog.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
