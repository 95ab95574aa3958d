/*
 * Handles a library request result for BookLibraryActivity: on success it empties the data source
 * list and sets existRemove to false, and a failure changes nothing.
 */
package app.ui;

import com.teltavik.helper.client.request.BookLibraryRequest;
import com.teltavik.helper.component.BookLibraryActivity;

public final class BookLibraryClearCallback implements BookLibraryRequest.OnLibraryCallback {
    public final BookLibraryActivity activity;

    public BookLibraryClearCallback(BookLibraryActivity bookLibraryActivity) {
        this.activity = bookLibraryActivity;
    }

    public final void onFailed() {
    }

    /**
     * The result object is ignored, since only the fact of success is used.
     */
    public final void onSuccess(Object obj) {
        BookLibraryActivity bookLibraryActivity = this.activity;
        bookLibraryActivity.getDataSourceItems().clear();
        bookLibraryActivity.existRemove.setValue(false);
    }
}
