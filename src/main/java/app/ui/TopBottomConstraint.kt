/*
 * Constraint lambda that centers a composable vertically on the anchor by linking both its top and
 * bottom edges, and starts it 2dp after the anchor's end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopBottomConstraint(private val anchor: ConstrainedLayoutReference)
    : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(anchor.top)
            bottom.linkTo(anchor.bottom)
            start.linkTo(anchor.end, 2.dp)
        }
    }
}
