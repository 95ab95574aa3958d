/*
 * Puts a page of book items into the activity's bookItems list. Mode 0 is a refresh that stops the
 * refresh indicator and replaces the list; any other mode stops load-more and appends.
 */
package app.ui

import swiperefresh.SwipeRefreshScope
import com.teltavik.helper.client.bean.HomeItemBean.BookItem
import com.teltavik.helper.component.BookGroupDetailActivity

class GroupListCallback(
    private val controller: SwipeRefreshScope,
    private val activity: BookGroupDetailActivity,
    private val mode: Int
) : (List<BookItem>) -> Unit {
    override fun invoke(items: List<BookItem>) {
        when(mode) {
            0 -> {
                controller.setRefreshing(false)
                // Clearing before adding keeps a refresh from showing the old items twice.
                activity.bookItems.clear()
                activity.bookItems.addAll(items)
            }
            else -> {
                controller.setLoadingMore(false)
                activity.bookItems.addAll(items)
            }
        }
    }
}
