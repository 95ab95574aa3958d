/*
 * Aligns the element's start, end and top with anchor, and fillToConstraints makes its width match
 * anchor's width exactly.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FillParentConstraint(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor.start)
        scope.end.linkTo(anchor.end)
        scope.top.linkTo(anchor.top)
        scope.width = Dimension.fillToConstraints
    }
}
