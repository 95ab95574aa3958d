/*
 * Adds one lazy-list item per book in the activity's placeCode3Books snapshot, and draws each one
 * through HomeBookItemRenderer2 with its index.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.teltavik.helper.component.HomeComposeActivity

class HomeRowItems(private val activity: HomeComposeActivity) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val books = activity.placeCode3Books.value
        // A null key identifies items by position.
        scope.items(
            count = books.size,
            key = null,
            contentType = ListIndexGetter(books, 14),
            itemContent = { HomeBookItemRenderer2(books, activity, it) }
        )
    }

}
