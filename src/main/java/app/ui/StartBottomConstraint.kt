/*
 * Constraint block placing a composable 11dp from the parent's start and 26dp above its bottom.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object StartBottomConstraint : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) = with(scope) {
    start.linkTo(parent.start, margin = 11.dp)
    bottom.linkTo(parent.bottom, margin = 26.dp)
  }
}
