/*
 * Constraint block that pins a composable to its parent's top-end corner, without margins.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

object AlignEndTopConstraint : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.end.linkTo(scope.parent.end)
    scope.top.linkTo(scope.parent.top)
  }
}
