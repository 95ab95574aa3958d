/*
 * Constraint block pinning a composable 4dp inside the parent's top and end edges.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TopEndConstraint2 : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) = with(scope) {
    top.linkTo(parent.top, margin = 4.dp)
    end.linkTo(parent.end, margin = 4.dp)
  }
}
