package app.ui;

import com.blankj.utilcode.util.ThreadUtils;
import com.teltavik.helper.client.request.BookLibraryRequest;

import tasks.UiRunnable;

// Posts a UI task and then runs the given action once the library request succeeds.
public final class LibrarySuccessCallback implements BookLibraryRequest.OnLibraryCallback {
    public final BookDescAction onDone;

    public LibrarySuccessCallback(BookDescAction onDone) {
        this.onDone = onDone;
    }

    /**
     * A failure is ignored: neither the UI task nor onDone runs, so onDone fires only on success.
     */
    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object value) {
        ThreadUtils.runOnUiThread(new UiRunnable(13));
        onDone.invoke();
    }
}
