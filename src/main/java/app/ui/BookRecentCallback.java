/*
 * Handles recent-history results for BookLibraryActivity. Only a successful delete acts, clearing
 * the history list and setting existHistoryRemove to false.
 */
package app.ui;

import com.teltavik.helper.client.request.BookRecentRequest;
import com.teltavik.helper.component.BookLibraryActivity;

import java.util.List;

public final class BookRecentCallback implements BookRecentRequest.OnRecentCallback {
    public final BookLibraryActivity activity;

    public BookRecentCallback(BookLibraryActivity bookLibraryActivity) {
        this.activity = bookLibraryActivity;
    }

    public final void onDeleteSuccess() {
        BookLibraryActivity bookLibraryActivity = this.activity;
        bookLibraryActivity.getDataSourceHistoryItems().clear();
        bookLibraryActivity.existHistoryRemove.setValue(false);
    }

    public final void onFailed() {
    }

    /**
     * Loaded lists are ignored, so this callback never fills the history list, and failures are
     * ignored too.
     */
    public final void onLoadSuccess(List list) {
    }
}
