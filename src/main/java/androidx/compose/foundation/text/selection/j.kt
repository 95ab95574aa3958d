package androidx.compose.foundation.text.selection

import com.teltavik.helper.component.NickPrefSaveActivity

/**
 * The app's zero-argument lambdas that capture a screen and an index; kind picks the body (a
 * shared index-switched class, as its callers construct it: j(owner, index, kind)).
 */
class j(private val owner: Any, private val index: Int, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // NickPrefSaveActivity: a tap on a preference chip selects or deselects that tag.
            4 -> {
                val activity = owner as NickPrefSaveActivity
                val id = activity.selectedOptions[index].id
                if (activity.selectedItems.contains(index)) {
                    activity.selectedItems.remove(index)
                    activity.prefTagList.remove(id)
                } else {
                    activity.selectedItems.add(index)
                    activity.prefTagList.add(id)
                }
            }
            else -> throw IllegalArgumentException("j: no lambda $kind")
        }
    }
}
