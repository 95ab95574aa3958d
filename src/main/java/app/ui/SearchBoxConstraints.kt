/*
 * Constraint block that places a layout child to the right of an anchor, aligns its top with the
 * anchor, and extends it toward the parent's end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SearchBoxConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(anchor.end, 10.dp)
            end.linkTo(parent.end, 12.dp)
            top.linkTo(anchor.top)
            // fillToConstraints sets the width to the span between the two horizontal links rather
            // than to the content size.
            width = Dimension.fillToConstraints
        }
    }
}
