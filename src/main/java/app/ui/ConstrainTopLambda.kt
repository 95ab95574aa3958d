/*
 * Constraint block that anchors only an element's top to topRef's bottom, with no margin, and
 * leaves its other edges unconstrained.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainTopLambda(
    val topRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            anchor = topRef.bottom
        )
    }

}
