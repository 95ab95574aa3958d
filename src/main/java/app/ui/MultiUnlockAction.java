/*
 * Groups the unlock dialog's lazy values and click actions into one Function0 selected by case
 * number. Cases 1 to 3 read the dialog's arguments and fall back to defaults when there are none.
 * The remaining cases build the request, dismiss the dialog or run its unlock callback.
 */
package app.ui;

import android.os.BaseBundle;

import com.teltavik.helper.client.request.MultiUnlockRequest;
import com.teltavik.helper.component.MultiUnlockDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiUnlockAction implements Function0 {
    public final int caseIndex;
    public final MultiUnlockDialogUI ui;

    public MultiUnlockAction(MultiUnlockDialogUI ui, int caseIndex) {
        this.caseIndex = caseIndex;
        this.ui = ui;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // Each call builds a new request bound to this dialog.
                return new MultiUnlockRequest(ui);
            case 1:
                {
                    BaseBundle arguments = ui.getArguments();
                    // The book id is boxed as an Integer and is 0 when the dialog has no arguments
                    // or the key is absent.
                    return arguments != null ? arguments.getInt("ARG_BOOK_ID", 0) : 0;
                }
            case 2:
                {
                    BaseBundle arguments = ui.getArguments();
                    // The index also defaults to 0, so a missing value cannot be told apart from
                    // the first index.
                    return arguments != null ? arguments.getInt("ARG_BOOK_INDEX", 0) : 0;
                }
            case 3:
                {
                    BaseBundle arguments = ui.getArguments();
                    // The title starts as an empty string and stays empty when there are no
                    // arguments.
                    String title = "";
                    if (arguments != null) {
                        String value = arguments.getString("ARG_BOOK_TITLE", "");
                        if (value != null) {
                            title = value;
                        }
                    }
                    return title;
                }
            case 4:
                // Case 4 and the default case both dismiss without saving state, so they behave
                // the same.
                ui.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 5:
                {
                    kotlin.jvm.functions.Function0<?> unlockCallback = ui.unlockCallback;
                    // The unlock callback is optional. With none set, this case only returns Unit.
                    if (unlockCallback != null) {
                        unlockCallback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                ui.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
