/*
 * Applies a loaded page of books to the activity's bookItems and stops the matching swipe-refresh
 * indicator.
 */
package app.ui

import com.teltavik.helper.client.bean.HomeItemBean.BookItem
import com.teltavik.helper.component.HomeAppSecondActivity
import swiperefresh.SwipeRefreshScope

class ListUpdater(private val loadState: SwipeRefreshScope, private val activity: HomeAppSecondActivity, private val type: Int) : (List<BookItem>) -> Unit {
    override fun invoke(list: List<BookItem>) {
        // Type 0 replaces the whole list, and any other value appends the page with no duplicate
        // check.
        when(type){
            /*下拉刷新*/
            0 ->{
                loadState.setRefreshing(false)
                activity.bookItems.clear()
                activity.bookItems.addAll(list)
            }
            /*上拉加载*/
            else ->{
                loadState.setLoadingMore(false)
                activity.bookItems.addAll(list)
            }
        }
    }
}
