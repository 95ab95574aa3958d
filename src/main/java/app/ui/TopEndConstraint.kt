/*
 * Constraint block that pins a composable to its parent's top-end corner with a 3 dp inset on both
 * edges.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopEndConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 3.dp)
        scope.end.linkTo(scope.parent.end, margin = 3.dp)
    }
}
