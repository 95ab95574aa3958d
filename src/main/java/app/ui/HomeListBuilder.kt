/*
 * Fills a lazy list with one item per book in the activity's placeCode5Books state, rendering each
 * item through BookItemRenderer.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.teltavik.helper.component.HomeComposeActivity

class HomeListBuilder(
    private val activity: HomeComposeActivity,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The state is read once here, so the count, the content type and every item renderer
        // index the same list instance; with a null key, items are keyed by position.
        val items = activity.placeCode5Books.value
        scope.items(
            count = items.size,
            key = null,
            contentType = ListIndexGetter(items, 15),
            itemContent = { BookItemRenderer(items, activity)(this, it) },
        )
    }
}
