/*
 * Library callback for the reading screen. On success it sets the menu dialog's content state to
 * true and shows a localized "added to collection" toast. Failure is ignored, so the state and the
 * toast stay unchanged.
 */
package app.ui;

import com.teltavik.helper.R;
import com.teltavik.helper.client.request.BookLibraryRequest;
import com.teltavik.helper.client.request.UiHelper;
import com.teltavik.helper.component.ReadAppActivity;
import com.teltavik.helper.utils.AppSessionUtils;

import kotlin.text.StringsKt;

// Marks the book as collected and shows a toast once it was added to the library.
public final class AddCollectCallback implements BookLibraryRequest.OnLibraryCallback {
    public final ReadAppActivity activity;

    public AddCollectCallback(ReadAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object value) {
        activity.getMenuDialog().contentState.setValue(true);
        String message = AppSessionUtils.getLocalizedString(R.string.tip_add_collect_ok);
        // The toast is suppressed when the message contains the text "IOException: Canceled". The
        // check is case-sensitive because ignoreCase is false.
        if (!StringsKt.contains(message, "IOException: Canceled", false)) {
            UiHelper.showToastOnUi(message);
        }
    }
}
