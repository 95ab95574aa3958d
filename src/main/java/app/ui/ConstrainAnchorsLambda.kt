/*
 * Constraint block that places an element 6dp below topRef and pins its bottom to the parent. Its
 * width stretches between startRef, with a 15dp gap, and endRef, with a 3dp gap.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainAnchorsLambda(
    val topRef: ConstrainedLayoutReference,
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            anchor = topRef.bottom,
            margin = 6.dp,
        )
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(
            anchor = startRef.end,
            margin = 15.dp,
        )
        constrainScope.end.linkTo(
            anchor = endRef.start,
            margin = 3.dp
        )
        // With fillToConstraints, the width is the space left between the start and end links, so
        // the content stays inside the gap before endRef.
        constrainScope.width = Dimension.fillToConstraints
    }

}
