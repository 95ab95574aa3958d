/*
 * On success, removes from the activity's data source list every item in the list given at
 * construction. A failure leaves the list as it was.
 */
package app.ui;

import com.teltavik.helper.client.request.BookLibraryRequest;
import com.teltavik.helper.component.BookLibraryActivity;

import java.util.ArrayList;

public final class BookLibraryRemoveCallback implements BookLibraryRequest.OnLibraryCallback {
    public final BookLibraryActivity activity;
    public final ArrayList removed;

    public BookLibraryRemoveCallback(BookLibraryActivity bookLibraryActivity, ArrayList arrayList) {
        this.activity = bookLibraryActivity;
        this.removed = arrayList;
    }

    public final void onFailed() {
    }

    public final void onSuccess(Object obj) {
        // removeAll drops every entry equal to any member of removed, so duplicates go as well.
        // The result object is unused.
        this.activity.getDataSourceItems().removeAll(this.removed);
    }
}
