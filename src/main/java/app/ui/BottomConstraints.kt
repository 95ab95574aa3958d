/*
 * Places an element directly above the anchor, with its start edge 43 dp in from the anchor's
 * start.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomConstraints(private val anchorRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            bottom.linkTo(anchorRef.top)
            start.linkTo(anchorRef.start, margin = 43.dp)
        }
    }
}
