/*
 * Constrains an element to start 11 dp after the anchor's end, line up with the anchor's top, and
 * stretch to 20 dp before the parent's end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class StartAlignedConstraint(
    private val anchor: ConstrainedLayoutReference,
    ) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor.end, 11.dp)
        scope.end.linkTo(scope.parent.end, 20.dp)
        scope.top.linkTo(anchor.top)
        scope.width = Dimension.fillToConstraints
    }
}
