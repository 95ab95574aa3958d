/*
 * Adapts a library request to the activity and a list callback. Both outcomes first dismiss the
 * loading dialog if the activity's showLoadingDialog flag is set. A success carrying a
 * BookLibraryBean passes its items to the callback. A failure or a result of another type clears
 * the flag.
 */
package app.ui;

import com.teltavik.helper.client.bean.BookLibraryBean;
import com.teltavik.helper.client.request.BookLibraryRequest;
import com.teltavik.helper.component.BookLibraryActivity;

import kotlin.jvm.functions.Function1;

public final class BookLibraryCallback implements BookLibraryRequest.OnLibraryCallback {

    public final BookLibraryActivity activity;

    public final Function1 callback;

    public BookLibraryCallback(BookLibraryActivity activity, Function1 function1) {
        this.activity = activity;
        this.callback = function1;
    }

    public final void onSuccess(Object obj) {
        // showLoadingDialog is a field of the activity, shared with it and read and written here.
        // The dismiss call depends on it being true.
        if (this.activity.showLoadingDialog) {
            this.activity.dismissLoadingDialog();
        }
        BookLibraryBean bookLibraryBean = null;
        if (obj instanceof BookLibraryBean) {
            bookLibraryBean = (BookLibraryBean) obj;
        }
        // With a bean the flag is left as it was; only the non-bean branch below and onFailed set
        // it to false.
        if (bookLibraryBean != null) {
            this.callback.invoke(bookLibraryBean.getItems());
        } else {
            this.activity.showLoadingDialog = false;
        }
    }

    /**
     * Mirrors the start of onSuccess and then always clears the flag, whether or not a dialog was
     * dismissed.
     */
    public final void onFailed() {
        if (this.activity.showLoadingDialog) {
            this.activity.dismissLoadingDialog();
        }
        this.activity.showLoadingDialog = false;
    }
}
