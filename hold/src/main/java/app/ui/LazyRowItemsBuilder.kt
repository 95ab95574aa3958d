/*
 * Emits one lazy item per element of the given list into a LazyListScope, choosing the
 * content-type and item content classes by kind: 0 picks one pair and any other value picks the
 * other.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope

import com.teltavik.helper.component.BookDescActivity

class LazyRowItemsBuilder(
    private val list: ArrayList<*>,
    private val activity: BookDescActivity,
    private val kind: Int
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val size = list.size
        when (kind) {
            0 -> scope.items(size, null, DescRowContentType(list, 0), BookTagLazyItem(list, activity))
            else -> scope.items(size, null, DescRowContentType(list, 1), BookTagItemContent(list, activity))
        }
        return Unit
    }
}
