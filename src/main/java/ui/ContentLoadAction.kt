package ui

import com.teltavik.helper.component.ReadAppActivity

/**
 * Runs when a neighbouring chapter must be fetched before it can be shown: when the reader stands
 * at the edge of what is loaded ([atEdge]), the loading dialog covers the wait. [direction] is 1
 * for the next chapter, 0 for the previous one.
 */
class ContentLoadAction(
    private val atEdge: Boolean,
    private val activity: ReadAppActivity,
    private val direction: Int
) : () -> Unit {
    override fun invoke() {
        if (atEdge) activity.showRotateDialog()
    }
}
