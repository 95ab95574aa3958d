/*
 * Places the element 10 dp after anchorRef's end with tops aligned, and stretches its width up to
 * 12 dp before the parent's end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class StartEndConstraint(private val anchorRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchorRef.end, margin = 10.dp)
        scope.end.linkTo(scope.parent.end, margin = 12.dp)
        scope.top.linkTo(anchorRef.top)
        scope.width = Dimension.fillToConstraints
    }
}
