/*
 * Waits 600 ms, then reloads bookshelf data for the current page through a callback that builds
 * its content.
 */
package app.ui

import com.teltavik.helper.client.request.BookLibraryRequest
import com.teltavik.helper.client.request.BookRecentRequest
import com.teltavik.helper.component.BookLibraryActivity
import kotlinx.coroutines.delay

/**
 * 书架页面延时加载操作
 */
suspend fun delayedBookLoader(activity: BookLibraryActivity) {
    delay(600L)
    // Page 1 loads recent reads with builder code 4; any other page loads library page 1 with code
    // 5.
    if (activity.currentPageIndex == 1) {
        (activity.recentViewModel.value as BookRecentRequest).loadRecentLists(
            RecentCallbackAdapter(activity, LibraryContentBuilder(activity, 4))
        )
    } else {
        (activity.libraryViewModel.value as BookLibraryRequest).getBookLibrary(
            1,
            BookLibraryCallback(activity, LibraryContentBuilder(activity, 5))
        )
    }
}
