/*
 * Response handler for search hints. On success with a SearchHint it replaces the whole keyword
 * list in BookSearchActivity's state. A failure or any other response type leaves the list as it
 * was.
 */
package app.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.ItemHintBean;
import com.teltavik.helper.client.bean.SearchHint;
import com.teltavik.helper.client.request.BaseRequest;
import com.teltavik.helper.component.BookSearchActivity;

import java.util.ArrayList;
import java.util.List;

// Replaces the search hint list of BookSearchActivity with the received items.
public final class SearchHintCallback implements BaseRequest.OnResponseCallback {
    public final BookSearchActivity activity;

    public SearchHintCallback(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object value) {
        // A response of another type becomes null and is ignored, rather than causing a
        // ClassCastException.
        SearchHint hint = (SearchHint) (value instanceof SearchHint ? value : null);
        if (hint != null) {
            List<ItemHintBean> data = hint.getItems();
            // A hint without items turns into an empty list, so the clear below still empties the
            // shown hints.
            if (data == null) {
                data = new ArrayList<>();
            }
            // The list is cleared first and then refilled from data, so old hints never mix with
            // new ones.
            BookSearchActivity activity = this.activity;
            ((SnapshotStateList) activity.keywordState.getValue()).clear();
            ((SnapshotStateList) activity.keywordState.getValue()).addAll(data);
        }
    }
}
