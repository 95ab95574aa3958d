/*
 * Pins a composable's top-start corner to the parent, 16dp in from the start and 18dp down from
 * the top.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ParentStartTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(scope.parent.start, margin = 16.dp)
            top.linkTo(scope.parent.top, margin = 18.dp)
        }
    }
}
