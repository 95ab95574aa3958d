/*
 * A constraint block that places an element 6dp below topAnchor, links its bottom to the parent,
 * and stretches it horizontally between startAnchor and endAnchor.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainFillWidthRow(
    private val topAnchor: ConstrainedLayoutReference,
    private val startAnchor: ConstrainedLayoutReference,
    private val endAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val top = scope.top
        val topAnchorBottom = topAnchor.bottom
        top.linkTo(topAnchorBottom, margin = 6.dp)
        val bottom = scope.bottom
        val parent = scope.parent
        bottom.linkTo(parent.bottom)
        val start = scope.start
        val startAnchorEnd = startAnchor.end
        start.linkTo(startAnchorEnd, margin = 15.dp)
        val end = scope.end
        val endAnchorStart = endAnchor.start
        end.linkTo(endAnchorStart, margin = 3.dp)
        // fillToConstraints makes the width span the gap between the start and end links minus
        // their margins; with 200dp between startAnchor's end and endAnchor's start, the element
        // gets 200 - 15 - 3 = 182dp.
        scope.width = Dimension.fillToConstraints
        return Unit
    }
}
