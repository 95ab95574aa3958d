/*
 * Pins a composable 72 dp below the parent's top and 16 dp from its start edge.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object TopStartConstraint2 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, margin = 72.dp)
            start.linkTo(parent.start, margin = 16.dp)
        }
    }
}
