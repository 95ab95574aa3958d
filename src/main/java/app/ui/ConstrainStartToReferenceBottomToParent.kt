/*
 * Constrain block for ConstraintLayout that shares a start edge with the given reference and sits
 * near the parent's bottom.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainStartToReferenceBottomToParent(val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(reference.start)
            // Leaves a 21dp gap above the parent's bottom edge.
            bottom.linkTo(scope.parent.bottom, margin = 21.dp)
        }
    }
}
