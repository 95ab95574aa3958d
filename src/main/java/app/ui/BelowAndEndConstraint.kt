package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places the element below [anchor] and after [leftAnchor], stretching it up to the parent's end.
 */
class BelowAndEndConstraint(
    private val anchor: ConstrainedLayoutReference,
    private val leftAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor.bottom, 6.dp)
        scope.start.linkTo(leftAnchor.end, 10.dp)
        scope.end.linkTo(scope.parent.end, 12.dp)
        // The width spans from 10dp after leftAnchor's end to 12dp before the parent's end,
        // instead of wrapping content.
        scope.width = Dimension.fillToConstraints
    }
}
