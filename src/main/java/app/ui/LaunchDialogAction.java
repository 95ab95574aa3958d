/*
 * Button actions for LaunchServiceDialogUI. Kind 0 dismisses the dialog and exits the app, kind 1
 * runs the dialog's contentState callback, and any other kind runs its animationSpec callback.
 * Each callback runs only when it is set.
 */
package app.ui;

import com.blankj.utilcode.util.AppUtils;
import com.teltavik.helper.component.AppLaunchUI;
import com.teltavik.helper.component.LaunchServiceDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchDialogAction implements Function0 {
    public final LaunchServiceDialogUI dialog;
    public final int kind;

    public LaunchDialogAction(LaunchServiceDialogUI launchServiceDialogUI, int i2) {
        this.kind = i2;
        this.dialog = launchServiceDialogUI;
    }

    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                LaunchServiceDialogUI launchServiceDialogUI2 = this.dialog;
                // dismissAllowingStateLoss lets the dismissal go through even after state has been
                // saved, and it runs before the app exits.
                launchServiceDialogUI2.dismissAllowingStateLoss();
                AppUtils.exitApp();
                return unit;
            case 1:
                LaunchServiceDialogUI launchServiceDialogUI = this.dialog;
                // An unset callback turns this branch into a no-op that still returns Unit.
                if (launchServiceDialogUI.contentState != null) {
                    launchServiceDialogUI.contentState.invoke();
                }
                return unit;
            default:
                LaunchServiceDialogUI launchServiceDialogUI3 = this.dialog;
                if (launchServiceDialogUI3.animationSpec != null) {
                    launchServiceDialogUI3.animationSpec.invoke();
                }
                return unit;
        }
    }
}
