/*
 * Fills a lazy list with one cell per entry in the activity's placeCode4Books state, and each cell
 * is drawn by BookListItemCell.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.teltavik.helper.component.HomeComposeActivity

class HomeLazyRowBuilder(
    val context: HomeComposeActivity
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The list is read once here, so the item count and every cell use the same snapshot.
        val rowItems = context.placeCode4Books.value
        scope.items(
            count = rowItems.size,
            key = null,
            contentType = ListIndexGetter(rowItems, 13),
            itemContent = { BookListItemCell(rowItems, context)(this, it) }
        )
    }
}
