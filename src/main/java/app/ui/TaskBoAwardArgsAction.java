/*
 * Serves a TaskBoAwardDialogUI by mode. Mode 0 returns the ARG_TASK_COUNTS int from its arguments,
 * and any other mode dismisses it.
 */
package app.ui;

import android.os.BaseBundle;

import com.teltavik.helper.component.TaskBoAwardDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskBoAwardArgsAction implements Function0 {
    public final int mode;
    public final TaskBoAwardDialogUI dialogUi;

    public TaskBoAwardArgsAction(TaskBoAwardDialogUI dialogUi, int mode) {
        this.mode = mode;
        this.dialogUi = dialogUi;
    }

    public final Object invoke() {
        switch (mode) {
            case 0:
                BaseBundle args = dialogUi.getArguments();
                if (args != null) {
                    // getInt returns 0 when the key is missing, and a null arguments bundle also
                    // gives 0 below, so mode 0 never fails on absent arguments.
                    return args.getInt("ARG_TASK_COUNTS", 0);
                }
                return 0;
            default:
                // dismissAllowingStateLoss also dismisses after the host state has been saved,
                // accepting that the dismissal may not be restored.
                dialogUi.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
