/*
 * Sets the shown flag on a BaseRotateDialog once Android reports that the dialog has appeared.
 */
package app.dialog;

import android.content.DialogInterface;

import com.teltavik.helper.foundation.BaseRotateDialog;

public final class DialogShowListener implements DialogInterface .OnShowListener {

    public final BaseRotateDialog dialog;

    public DialogShowListener(BaseRotateDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Writes to the BaseRotateDialog given to the constructor; the DialogInterface argument is
        // not used.
        this.dialog.shown = true;
    }
}
