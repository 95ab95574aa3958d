/*
 * Draws the activity's selected award through OnBindSignItem, and draws nothing while no award is
 * selected.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.teltavik.helper.component.TaskListActivity

@Composable
fun AwardItemContent(item: LazyGridItemScope, activity: TaskListActivity) {
    // Copied to a local so the null check smart-casts it.
    val awardData = activity.selectedAward
    if (awardData != null) {
        activity.OnBindSignItem(awardData)
    }
}
