/*
 * Places an element 7 dp below the start reference, spanning from that reference's start edge to
 * 12 dp short of the end reference's start edge. fillToConstraints makes the width follow those
 * two horizontal links.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ChainedConstraints(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.start.linkTo(startRef.start)
        constrain.end.linkTo(endRef.start, margin = 12.dp)
        constrain.top.linkTo(startRef.bottom, margin = 7.dp)
        constrain.width = Dimension.fillToConstraints
    }
}
