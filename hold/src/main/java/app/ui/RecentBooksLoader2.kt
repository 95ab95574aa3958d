/*
 * Starts loading the recent-reading list, feeding the results through a callback adapter into a
 * LibraryContentBuilder built with 3.
 */
package app.ui

import com.teltavik.helper.client.request.BookRecentRequest
import com.teltavik.helper.component.BookLibraryActivity

@Suppress("unused")
internal class RecentBooksLoader2(private val recentActivity: BookLibraryActivity) {
    /**
     * 加载最近阅读列表
     */
    operator fun invoke() {
        val bookLibraryRecycler = LibraryContentBuilder(recentActivity, 3)
        // The cast throws if the view model is not a BookRecentRequest.
        val recentRepository = recentActivity.recentViewModel.value as BookRecentRequest
        recentRepository.loadRecentLists(RecentCallbackAdapter(recentActivity, bookLibraryRecycler))
    }
}
