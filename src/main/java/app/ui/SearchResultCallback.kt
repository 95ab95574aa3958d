/*
 * Applies one page of book search results to the search activity. A load-more call first closes
 * the loading dialog if it is showing. The callback then sets the loading flag, clears the list
 * when asked, appends the items and runs the optional completion callback.
 */
package app.ui

import com.teltavik.helper.client.request.BookSearchRequest
import com.teltavik.helper.client.bean.ItemResultBean
import com.teltavik.helper.component.BookSearchActivity

class SearchResultCallback(
    val isLoadMore: Boolean,
    val activity: BookSearchActivity,
    val clearBeforeAdd: Boolean,
    val onComplete: (() -> Unit)?
) : BookSearchRequest.OnBookResultCallback {
    override fun onLoadItemResult(newItems: List<ItemResultBean>) {
        if (isLoadMore) {
            try {
                if (activity.loadingDialog.value.isVisible) {
                    activity.loadingDialog.value.dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The flag becomes true only for an empty page: 0 items sets true, 5 items sets false.
        activity.loading.value = newItems.isEmpty()
        if (clearBeforeAdd) {
            activity.resultList.clear()
        }
        activity.resultList.addAll(newItems)
        if (onComplete != null) {
            onComplete()
        }
    }
}
