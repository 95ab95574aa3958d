/*
 * Constraint block that anchors a composable's top and bottom to its parent and places its start
 * 12 dp from the parent's start.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object FillParentConstraints2 : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(scope.parent.top)
    scope.bottom.linkTo(scope.parent.bottom)
    scope.start.linkTo(scope.parent.start, margin = 12.dp)
  }
}
