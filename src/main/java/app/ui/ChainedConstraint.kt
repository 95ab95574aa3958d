/*
 * Places a composable 6dp below topRef and 10dp after startRef's end, stretched to 12dp before the
 * parent's end; fillToConstraints makes its width the space between those two horizontal links.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ChainedConstraint(private val topRef: ConstrainedLayoutReference, private val startRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(topRef.bottom, margin = 6.dp)
            start.linkTo(startRef.end, margin = 10.dp)
            end.linkTo(scope.parent.end, margin = 12.dp)
            width = Dimension.fillToConstraints
        }
    }
}
