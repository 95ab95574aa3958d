/*
 * Runs one of three callbacks for the nickname preference screen, selected by an action code:
 * creating its request object, saving the selected preference tags, or closing the screen. Saving
 * shows a loading dialog and sends the activity's tag list through the lazily created request,
 * with a listener bound to the activity. It then hides the soft keyboard.
 */
package app.ui;

import android.os.Bundle;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teltavik.helper.client.request.PrefNickRequest;
import com.teltavik.helper.component.NickPrefSaveActivity;
import com.teltavik.helper.foundation.BaseRotateDialog;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NickPrefSaveAction implements Function0 {
    public final int action;
    public final NickPrefSaveActivity activity;

    public NickPrefSaveAction(NickPrefSaveActivity nickPrefSaveActivity, int i) {
        this.action = i;
        this.activity = nickPrefSaveActivity;
    }

    @Override
    public final Object invoke() {
        NickPrefSaveActivity activity = this.activity;
        // The action selects which of the activity's callbacks this instance runs
        switch (this.action) {
            case 0:
                return new PrefNickRequest(activity);
            case 1:
                Lazy rotateDialog = activity.rotateDialog;
                try {
                    // The isAdded check stops the same dialog instance from being shown twice when
                    // save is triggered again.
                    if (!((BaseRotateDialog) rotateDialog.getValue()).isAdded()) {
                        // The arguments are set before show, so the dialog already has the status
                        // bar flag when it is created.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("ARG_KEY_STATUSBAR", true);
                        ((BaseRotateDialog) rotateDialog.getValue()).setArguments(bundle);
                        ((BaseRotateDialog) rotateDialog.getValue()).show(activity.getSupportFragmentManager(), "NickRotateDialog");
                    }
                } catch (Exception e) {
                    // The try covers only the dialog, so a failure to show it is printed and the
                    // save still goes ahead.
                    e.printStackTrace();
                }
                PrefNickRequest request = (PrefNickRequest) activity.prefNickRequest.getValue();
                NickSaveInputListener callback = new NickSaveInputListener(activity);
                request.saveUserPrefTagLists(activity.prefTagList, callback);
                KeyboardUtils.hideSoftInput(activity);
                return Unit.INSTANCE;
            default:
                // Any code other than 0 and 1 closes the screen.
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
