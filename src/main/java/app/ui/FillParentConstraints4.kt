/*
 * Constraint block that links each edge of the composable to the matching parent edge, so it spans
 * the parent's bounds.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

private data object FillParentConstraints4 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
