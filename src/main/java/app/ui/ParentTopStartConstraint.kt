/*
 * Pins a view to the parent's top-start corner, 14dp from the start edge and 16dp from the top.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ParentTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 14.dp)
        scope.top.linkTo(scope.parent.top, margin = 16.dp)
    }
}
