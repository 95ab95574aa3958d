/*
 * Constraint lambda that places a composable directly above anchorRef, with its start edge 43dp
 * toward the end from the anchor's start edge.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomStartConstraint2(
    val anchorRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(anchorRef.top)
        scope.start.linkTo(anchorRef.start, margin = 43f.dp)
    }
}
