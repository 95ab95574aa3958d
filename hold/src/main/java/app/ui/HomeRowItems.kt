package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.teltavik.helper.component.HomeComposeActivity

class HomeRowItems(private val activity: HomeComposeActivity) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list is read on each call. Items have no key, so each row is identified by its
        // position.
        val books = activity.bookListState.value as SnapshotStateList<Book>
        scope.items(
            count = books.size,
            key = null,
            contentType = ItemKeyFunction(books, 14),
            itemContent = HomeBookItemContent2(books, activity)
        )
    }

}
