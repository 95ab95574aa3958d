/*
 * Constraint block that pins all four edges of an item to the matching edges of its parent.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

object FillParentConstraint2 : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
