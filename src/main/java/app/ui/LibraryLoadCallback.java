/*
 * On a successful library load, hands a UiTask to the UI thread and then runs the stored
 * BookDescAction; failure runs neither.
 */
package app.ui;

import com.blankj.utilcode.util.ThreadUtils;
import com.teltavik.helper.client.request.BookLibraryRequest;

import tasks.UiTask;

public final class LibraryLoadCallback implements BookLibraryRequest.OnLibraryCallback {
    public final BookDescAction callback;

    public LibraryLoadCallback(BookDescAction bookDescAction) {
        this.callback = bookDescAction;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object obj) {
        ThreadUtils.runOnUiThread(new UiTask(12));
        // This runs on the callback's own thread, not inside the posted task.
        this.callback.invoke();
    }
}
