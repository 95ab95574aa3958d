/*
 * Acts as a function object with two roles picked by kind: kind 0 takes a loaded list of group
 * items, closes the loading dialog, replaces activity.groupItems and requests details for every
 * item; any other kind takes a LazyListScope and emits one lazy item per entry of
 * activity.groupItems.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.client.request.BookGroupDetailRequest
import com.teltavik.helper.component.BookGroupActivity
import com.teltavik.helper.foundation.BaseRotateDialog

class BookGroupListUpdater(
    private val activity: BookGroupActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val activity = activity
        when (kind) {
            0 -> {
                val list = value as List<HomeItemBean.GenresTabBean.Item>
                val dialogState: Lazy<BaseRotateDialog> = activity.loadingDialog
                try {
                    // Failures while hiding the dialog are only printed, so the list update below
                    // still runs.
                    if (dialogState.value.isVisible) {
                        dialogState.value.dismissAllowingStateLoss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val state: Lazy<SnapshotStateList<HomeItemBean.GenresTabBean.Item>> = activity.groupItems
                // Clearing before addAll replaces the contents, so a repeated delivery does not
                // duplicate entries.
                state.value.clear()
                state.value.addAll(list)
                for (item in list) {
                    val request: BookGroupDetailRequest = activity.groupDetailRequest.value
                    // A list of 3 items starts 3 detail requests.
                    request.getBookGroupDetail(item.cid, item.type, true, false, BookGroupDetailCallback(activity))
                }
            }
            else -> {
                val scope = value as LazyListScope
                val list = activity.groupItems.value
                scope.items(list.size, null, ListIndexLambda(list, 1), BookGroupItemContent(list, activity))
            }
        }
        return Unit
    }
}
