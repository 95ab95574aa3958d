/*
 * Actions for RecommendComposeDialogUI, chosen by kind. They read the book id from the dialog's
 * arguments, create a RecommendListRequest, dismiss the dialog, or fire its item-click or content
 * listener.
 */
package app.ui;

import android.os.BaseBundle;

import com.teltavik.helper.client.request.RecommendListRequest;
import com.teltavik.helper.component.RecommendComposeDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecommendDialogAction implements Function0 {
    public final RecommendComposeDialogUI dialog;
    public final int kind;

    public RecommendDialogAction(RecommendComposeDialogUI recommendComposeDialogUI, int i2) {
        this.kind = i2;
        this.dialog = recommendComposeDialogUI;
    }

    public final Object invoke() {
        Object obj = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                BaseBundle arguments = this.dialog.getArguments();
                // With no arguments the id is 0, and Bundle.getInt also gives 0 when the key is
                // absent, so 0 stands for a missing id in both cases.
                if (arguments != null) {
                    return Integer.valueOf(arguments.getInt("ARG_KEY_BOOK_ID"));
                }
                return 0;
            case 1:
                // Only the request object is built, and it is returned to the caller as the
                // result.
                return new RecommendListRequest(this.dialog);
            case 2:
                // Kinds 2 and 4 do the same thing, and both dismiss even if state was already
                // saved.
                this.dialog.dismissAllowingStateLoss();
                return obj;
            case 3:
                RecommendComposeDialogUI recommendComposeDialogUI = this.dialog;
                if (recommendComposeDialogUI.itemClickListener != null) {
                    // The listener receives null rather than a book, and nothing happens when it
                    // is unset.
                    recommendComposeDialogUI.itemClickListener.invoke(null);
                }
                return obj;
            case 4:
                this.dialog.dismissAllowingStateLoss();
                return obj;
            default:
                RecommendComposeDialogUI recommendComposeDialogUI2 = this.dialog;
                // Kind 5 and every value outside 0 to 4 run the content listener when it is set.
                if (recommendComposeDialogUI2.contentListener != null) {
                    recommendComposeDialogUI2.contentListener.invoke();
                }
                return obj;
        }
    }
}
