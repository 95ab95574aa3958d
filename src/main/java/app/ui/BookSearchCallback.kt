/*
 * Acts as a string callback for a book search screen, handling either text as it is typed or a
 * submitted keyword. The private mode picks the branch. The shared Boolean state is set false when
 * hints are loaded and true when a search starts.
 */
package app.ui

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.KeyboardUtils
import com.teltavik.helper.client.request.BookSearchRequest
import com.teltavik.helper.component.BookSearchActivity

/**
 * The two public constructors take the same types in swapped order, and that order alone selects
 * mode 0 or 1.
 */
class BookSearchCallback private constructor(
    private val mode: Int,
    private val state: MutableState<Boolean>,
    private val activity: BookSearchActivity
) : (String) -> Unit {

    // Mode 0: loads search hints for the typed text
    constructor(state: MutableState<Boolean>, activity: BookSearchActivity) : this(0, state, activity)

    // Mode 1: runs the search for the submitted keyword
    constructor(activity: BookSearchActivity, state: MutableState<Boolean>) : this(1, state, activity)

    override fun invoke(value: String) {
        if (mode == 0) {
            state.value = false
            if (!activity.resultList.isEmpty()) {
                activity.resultList.clear()
            }
            // Empty text only resets the state and the results, and no hint request is sent.
            if (!TextUtils.isEmpty(value)) {
                (activity.searchRequest.value as BookSearchRequest).getHintLists(
                    value,
                    SearchHintCallback(activity)
                )
            }
        } else {
            KeyboardUtils.hideSoftInput(activity)
            state.value = true
            activity.search(value, true, true) { BooleanStateSetter(state, 4).invoke() }
        }
    }
}
