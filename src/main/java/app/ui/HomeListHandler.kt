/*
 * Two-mode callback bound to the activity. Kind 0 treats its argument as a book list: it dismisses
 * the rotating dialog if it is visible, then replaces the activity's bookItems. Any other kind
 * treats the argument as a LazyListScope and emits one item per stored book. Both modes return
 * Unit.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.teltavik.helper.component.HomeAppSecondActivity
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.foundation.BaseRotateDialog

class HomeListHandler(
    val activity: HomeAppSecondActivity,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(any: Any?): Any {
        val activity = activity
        return when (kind) {
            0 -> {
                val list = any as List<HomeItemBean.BookItem>
                val rotateDialog = activity.rotateDialog
                // Any exception from the cast or the dismissal is printed and swallowed, so the
                // list is still replaced.
                try {
                    if ((rotateDialog.value as BaseRotateDialog).isVisible)
                        (rotateDialog.value as BaseRotateDialog).dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.bookItems.apply {
                    clear()
                    addAll(list)
                }
                Unit
            }
            else -> {
                with(any as LazyListScope) {
                    // The item count is read from bookItems when the list content is built.
                    activity.bookItems.let { items ->
                        items(items.size, null, ListIndexGetter(items, 8)) { activity.OnBindItemView(items[it]) }
                    }
                }
                Unit
            }
        }
    }

}
