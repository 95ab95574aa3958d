/*
 * Fills the screen with book search results. While the activity's loading flag is set, it shows
 * the activity's empty-result view. Otherwise it shows a lazy list with one row per filtered book,
 * followed by a trailing bottom item. All data and row composables come from the activity, and
 * keyword is handed to every row.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.teltavik.helper.component.BookSearchActivity

class SearchResultsContent(
    private val activity: BookSearchActivity,
    val keyword: String,
) {
    @Composable
    operator fun invoke() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            if (activity.loading.value) BookSearchActivity.EmptyResultView(activity)
            else LazyColumn(state = rememberLazyListState(),
                contentPadding = PaddingValues(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 10.dp),
                content = {
                    activity.filteredBooks.forEach { res ->
                        item {
                            activity.SearchResultItem(res, keyword)
                        }
                    }
                    item {
                        // This branch runs only when loading read false, so this item normally
                        // receives false.
                        activity.BottomReached(activity.loading.value)
                    }
                }
            )
        }
    }
}
