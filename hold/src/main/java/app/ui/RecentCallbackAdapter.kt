/*
 * Bridges the recent-books request to the library screen. On either result it closes the loading
 * dialog only while shouldShowEmptyRecent is true, and on success it passes the rows to onLoaded.
 */
package app.ui

import com.teltavik.helper.client.request.BookRecentRequest
import com.teltavik.helper.component.BookLibraryActivity

class RecentCallbackAdapter(
    private val activity: BookLibraryActivity,
    private val onLoaded: (List<BookLibraryRow>) -> Unit,
) : BookRecentRequest.OnRecentCallback {
    override fun onFailed() {
        if (activity.shouldShowEmptyRecent == true) {
            BookLibraryActivity.dismissLoadingDialog(activity)
        }
        // The flag is cleared only on failure; a successful load leaves it as it was.
        activity.shouldShowEmptyRecent = false
    }

    override fun onDeleteSuccess() {
    }

    override fun onLoadSuccess(data: List<BookLibraryRow>) {
        if (activity.shouldShowEmptyRecent == true) {
            BookLibraryActivity.dismissLoadingDialog(activity)
        }
        onLoaded(data)
    }
}
