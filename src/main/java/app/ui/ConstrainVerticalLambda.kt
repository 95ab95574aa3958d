/*
 * Constraint block that places an element 4dp after startRef. It links the element's top and
 * bottom to those of alignRef, which centres it vertically on alignRef.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainVerticalLambda(
    val startRef: ConstrainedLayoutReference,
    val alignRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            anchor = startRef.end,
            margin = 4.dp,
        )
        constrainScope.top.linkTo(
            anchor=alignRef.top
        )
        constrainScope.bottom.linkTo(
            anchor=alignRef.bottom
        )
    }

}
