/*
 * When a group detail request succeeds, stores one page of group books in the activity's snapshot
 * map; a failure leaves the map as it was.
 */
package app.ui;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.request.BookGroupDetailRequest;
import com.teltavik.helper.component.BookGroupActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BookGroupDetailCallback implements BookGroupDetailRequest.OnGroupDetailCallback {
    public final BookGroupActivity activity;

    public BookGroupDetailCallback(BookGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int pageNum, HomeItemBean.GenresItemBean data) {
        List<HomeItemBean.BookItem> bookItems;
        // A null response or null book list is stored as an empty list, so the page key is still
        // filled. toList stores a copy, and any existing entry for the same pageNum is replaced.
        if (data == null || (bookItems = data.getBookInfoItems()) == null) {
            bookItems = new ArrayList<>();
        }
        ((SnapshotStateMap<Integer, List<HomeItemBean.BookItem>>) activity.groupBooks.getValue())
                .put(pageNum, CollectionsKt.toList(bookItems));
    }

    @Override
    public final void onFailed() {
    }
}
