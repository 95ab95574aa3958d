/*
 * Constraint block that bottom-aligns a composable with a reference element and places it to that
 * element's right.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BottomConstraint2(
    val layoutReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            bottom.linkTo(layoutReference.bottom)
            start.linkTo(layoutReference.end, margin = 15.dp)
            end.linkTo(parent.end, margin = 20.dp)
            // The width spans from the reference's end to the parent's end, less the 15dp and 20dp
            // margins.
            width = Dimension.fillToConstraints
        }
    }
}
