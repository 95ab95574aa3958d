/*
 * Pins a composable to the parent's top-end corner, with no start or bottom link.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

object CenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }

}
