/*
 * Places a view to the right of the reference, top-aligned 5dp below the reference's top and
 * stretched to 20dp short of the parent's end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AfterReferenceConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(reference.end, margin = 15.dp)
        scope.end.linkTo(scope.parent.end, margin = 20.dp)
        scope.top.linkTo(reference.top, margin = 5.dp)
        // The width fills the span between the start and end anchors. With a 360dp parent and a
        // reference ending at 100dp, it is 360 - 20 - 115 = 225dp.
        scope.width = Dimension.fillToConstraints
    }
}
