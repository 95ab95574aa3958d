/*
 * Handles the result of a recent-books request for the library screen; only a successful delete
 * changes anything.
 */
package app.ui;

import com.teltavik.helper.client.request.BookRecentRequest;
import com.teltavik.helper.component.BookLibraryActivity;

import java.util.List;

public final class BookRecentCallback2 implements BookRecentRequest.OnRecentCallback {
    public final BookLibraryActivity activity;
    public final java.util.ArrayList deletedItems;

    public BookRecentCallback2(BookLibraryActivity activity, java.util.ArrayList deletedItems) {
        this.activity = activity;
        this.deletedItems = deletedItems;
    }

    @Override
    public final void onLoadSuccess(List list) {
    }

    @Override
    public final void onDeleteSuccess() {
        // Removes every history item equal to one in deletedItems, so items leave the list only
        // after the delete is reported as successful.
        activity.getDataSourceHistoryItems().removeAll(deletedItems);
    }

    @Override
    public final void onFailed() {
    }
}
