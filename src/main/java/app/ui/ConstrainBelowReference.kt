/*
 * Places a composable beside the given reference, not under it. Its top is aligned with the
 * reference's top, and it runs from 10 dp past the reference's end to 12 dp before the parent's
 * end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowReference(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(reference.end, margin = 10.dp)
    scope.end.linkTo(scope.parent.end, margin = 12.dp)
    scope.top.linkTo(reference.top)
    // With fillToConstraints, the width spans exactly the gap between those two links.
    scope.width = Dimension.fillToConstraints
  }
}
