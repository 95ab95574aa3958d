/*
 * Loads the recent-book columns for the home screen after a short pause, hands them to the
 * activity's home model, and then marks the recent list as loaded.
 */
package app.ui

import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.client.request.BookRecentRequest
import com.teltavik.helper.component.HomeComposeActivity
import kotlinx.coroutines.delay

class RecentBooksLoader(private val activity: HomeComposeActivity) {

    suspend operator fun invoke() {
        // Suspends for 600 ms before the request is built; if the coroutine is cancelled during
        // this delay, no request is made.
        delay(600)

        BookRecentRequest(activity).loadRecentLists(object :
            BaseAppLoadListener<List<HomeItemBean.HomeColumn>>(activity) {
            override fun onSuccess(data: List<HomeItemBean.HomeColumn>) {
                super.onSuccess(data)
                activity.homeModel.showRecentHistories(data)
                // This override sets the flag only after the data has already reached the home
                // model.
                activity.recentLoaded = true
            }
        })

    }

}
