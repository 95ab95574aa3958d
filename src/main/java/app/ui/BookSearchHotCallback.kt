/*
 * Replaces one of the activity's two book lists with each loaded result. Index 0 targets hotBooks
 * and any other index targets recommendations. The list must be non-null, and clearing first means
 * repeated loads replace entries instead of appending.
 */
package app.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.teltavik.helper.client.request.BookSearchRequest
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.component.BookSearchActivity

class BookSearchHotCallback(
    private val activity: BookSearchActivity,
    private val listIndex: Int
) : BookSearchRequest.OnBookRecHotCallback {

    override fun onLoadResult(list: List<BookDescBean>?) {
        when (listIndex) {
            0 -> {
                activity.hotBooks.value.clear()
                activity.hotBooks.value.addAll(list!!)
            }

            else -> {
                activity.recommendations.value.clear()
                activity.recommendations.value.addAll(list!!)
            }
        }
    }
}
