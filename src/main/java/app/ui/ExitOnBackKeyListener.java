/*
 * Dialog key listener that exits the whole app when Back is pressed and reports the key as
 * consumed. Any other key returns false, so the dialog handles it as usual.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.blankj.utilcode.util.AppUtils;

public final class ExitOnBackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInt, int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtils.exitApp();
            consumed = true;
        }
        return consumed;
    }
}
