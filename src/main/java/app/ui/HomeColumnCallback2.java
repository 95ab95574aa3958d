/*
 * Receives home column results for one section. Each load success or failure first ends the
 * activity's refresh animation. A successful load with books replaces the section's state list
 * with at most its first three books. A null or empty result leaves the list as it was, and the
 * all-complete notification is ignored.
 */
package app.ui;

import android.animation.ObjectAnimator;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.request.HomeRequest;
import com.teltavik.helper.component.HomeComposeActivity;

import java.util.List;

public final class HomeColumnCallback2 implements HomeRequest.OnColumnInfoCallback {
    public final HomeComposeActivity activity;

    public HomeColumnCallback2(HomeComposeActivity activity) {
        this.activity = activity;
    }

    @Override // com.teltavik.helper.client.request.HomeRequest.OnColumnInfoCallback
    public void onLoadItemSuccess(HomeItemBean.HomeColumn bean) {
        ((ObjectAnimator) this.activity.refreshAnimator.getValue()).end();
        List<HomeItemBean.BookItem> dataItems = bean != null ? bean.getBookInfoItems() : null;
        if (dataItems == null || dataItems.isEmpty()) {
            return;
        }
        HomeComposeActivity homeComposeActivity = this.activity;
        ((SnapshotStateList) homeComposeActivity.placeCode5Books.getValue()).clear();
        // For example, 5 books add books 0 to 2 through subList(0, 3), while 2 books are added as
        // they are.
        if (dataItems.size() > 3) {
            ((SnapshotStateList) homeComposeActivity.placeCode5Books.getValue()).addAll(dataItems.subList(0, 3));
        } else {
            ((SnapshotStateList) homeComposeActivity.placeCode5Books.getValue()).addAll(dataItems);
        }
    }

    @Override // com.teltavik.helper.client.request.HomeRequest.OnColumnInfoCallback
    public void onLoadItemFailed(String bookId) {
        ((ObjectAnimator) this.activity.refreshAnimator.getValue()).end();
    }

    @Override // com.teltavik.helper.client.request.HomeRequest.OnColumnInfoCallback
    public void onLoadAllComplete(List beans) {
    }
}
