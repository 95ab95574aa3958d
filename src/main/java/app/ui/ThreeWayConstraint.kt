/*
 * Fits a composable horizontally between startRef's end, with a 15dp gap, and endRef's start, with
 * a 3dp gap. Vertically it spans from the parent's top to bottomRef's top.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ThreeWayConstraint(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(startRef.end, margin = 15.dp)
            end.linkTo(endRef.start, margin = 3.dp)
            top.linkTo(scope.parent.top)
            bottom.linkTo(bottomRef.top)
            // The width becomes exactly the horizontal gap, so it shrinks when the two references
            // move closer together.
            width = Dimension.fillToConstraints
        }
    }
}
