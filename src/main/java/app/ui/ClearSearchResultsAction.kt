/*
 * Empties both the activity's keyword list (cast to SnapshotStateList) and its result list when
 * launched as a suspend action.
 */
package app.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.teltavik.helper.component.BookSearchActivity

import kotlinx.coroutines.CoroutineScope

class ClearSearchResultsAction(private val activity: BookSearchActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (activity.keywordState.value as SnapshotStateList<*>).clear()
        activity.resultList.clear()
    }
}
