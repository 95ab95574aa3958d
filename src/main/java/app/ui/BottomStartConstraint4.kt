/*
 * Sets the element's bottom 2 dp above rootRef's bottom and its start 10 dp after rootRef's end,
 * beside rootRef's lower edge.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomStartConstraint4(
  private val rootRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.bottom.linkTo(rootRef.bottom, margin = 2.dp)
    scope.start.linkTo(rootRef.end, margin = 10.dp)
  }
}
