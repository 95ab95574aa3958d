/*
 * Adapts one callback to three uses chosen by mode: filling a LazyColumn with message rows,
 * storing typed text, or filling a LazyRow with option tags. Item counts and list contents come
 * from the activity's state holders, read each time a call runs.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.input.TextFieldValue

import com.teltavik.helper.component.NickPrefSaveActivity

// mode 0 fills the LazyColumn, 1 stores the text field value, any other mode fills the LazyRow
class LazyListContent(
    private val activity: NickPrefSaveActivity, private val mode: Int
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        when (mode) {
            0 -> {
                // The argument is cast unchecked, so passing anything other than a LazyListScope
                // here throws ClassCastException.
                val lp = data as LazyListScope
                lp.items(count = activity.messageItems.value.size, contentType = SnapshotListGetter(activity.messageItems.value, 18), itemContent = { MessageItemContent(activity.messageItems.value, activity).invoke(this, it, currentComposer, 0) })
            }

            1 -> {
                val lp = data as TextFieldValue
                activity.inputState.value = lp
            }

            else -> {
                val lp = data as LazyListScope
                lp.items(count = activity.optionList.value.size, contentType = ListIndexGetter(activity.optionList.value, 10), itemContent = { NickTagListItem(activity.optionList.value, activity)(this, it) })
            }
        }
    }
}
