/*
 * Supplies the body of the award dialog as a composable lambda. The generic invoke unboxes the
 * composer and flags. The typed invoke then either skips or calls
 * TaskBoAwardDialogUI.previewBuildDialogContent with the stored dialog.
 */
package app.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.TaskBoAwardDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaskBoAwardContent implements Function2 {
    public final TaskBoAwardDialogUI dialogUi;

    public TaskBoAwardContent(TaskBoAwardDialogUI dialogUi) {
        this.dialogUi = dialogUi;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Mask 11 keeps bits 0, 1 and 3, so only a value of 2 with skipping enabled skips. For
        // example, flags 3 has bit 0 set, gives 3, and always recomposes.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The call passes 0 as its own flags, so none of the incoming change bits are
            // forwarded.
            TaskBoAwardDialogUI.previewBuildDialogContent(this.dialogUi, composer, 0);
        }
    }
}
