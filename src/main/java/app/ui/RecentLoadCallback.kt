/*
 * Receives the recent-books result and stores only its first item in the home activity's recent
 * state, or null when the list is empty; delete and failure callbacks do nothing.
 */
package app.ui

import com.teltavik.helper.client.bean.RecentItem
import com.teltavik.helper.client.request.BookRecentRequest
import com.teltavik.helper.component.HomeComposeActivity

class RecentLoadCallback(val activity: HomeComposeActivity) : BookRecentRequest.OnRecentCallback {
    override fun onLoadSuccess(data: List<RecentItem>) {
        if (!data.isEmpty()) {
            activity.recentState.value.value = data.get(0)
        } else {
            activity.recentState.value.value = null
        }
    }
    override fun onDeleteSuccess() = Unit
    override fun onFailed() = Unit
}
