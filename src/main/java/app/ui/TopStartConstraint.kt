/*
 * Pins a composable 12dp from the parent's top and 12dp from its start, with no end or bottom
 * link.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 12.dp)
        scope.start.linkTo(scope.parent.start, margin = 12.dp)
    }
}
