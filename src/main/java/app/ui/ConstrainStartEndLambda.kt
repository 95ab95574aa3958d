/*
 * Constraint block that places an element 6dp below topRef and stretches it from 10dp after
 * startRef to 12dp before the parent's end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainStartEndLambda(
    val topRef: ConstrainedLayoutReference,
    val startRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            anchor = topRef.bottom,
            margin = 6.dp,
        )
        constrainScope.start.linkTo(
            anchor = startRef.end,
            margin = 10.dp,
        )
        constrainScope.end.linkTo(
            anchor = constrainScope.parent.end,
            margin = 12.dp
        )
        // The width follows the two horizontal links, so it grows or shrinks with the parent's
        // width.
        constrainScope.width = Dimension.fillToConstraints
    }

}
