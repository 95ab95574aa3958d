/*
 * Callback for the request that adds a book to the library. On success it marks the bean as on the
 * bookshelf, publishes the bean to the activity's detail state and sets the content description
 * state to "autoAdd". A failure changes nothing.
 */
package app.ui;

import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.client.request.BookLibraryRequest;
import com.teltavik.helper.component.BookDescActivity;

public final class BookAddedCallback implements BookLibraryRequest.OnLibraryCallback {
    public final BookDescBean bean;
    public final BookDescActivity activity;

    @Override // com.teltavik.helper.client.request.BookLibraryRequest.OnLibraryCallback
    public void onFailed() {
    }

    public BookAddedCallback(BookDescBean bean, BookDescActivity activity) {
        this.bean = bean;
        this.activity = activity;
    }

    @Override // com.teltavik.helper.client.request.BookLibraryRequest.OnLibraryCallback
    public void onSuccess(Object result) {
        if (this.bean != null) {
            this.bean.setOnBookshelf(true);
        }
        // This runs even when the bean is null, in which case the detail state is set to null.
        this.activity.descState.setValue(this.bean);
        this.activity.contentDesc.setValue("autoAdd");
    }
}
