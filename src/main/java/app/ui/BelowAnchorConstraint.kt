/*
 * Places an element at the parent's start edge and 11dp below the bottom of a given reference.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class BelowAnchorConstraint(
    private val belowRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        // The margin is measured from the reference's bottom edge, so this element's top sits 11dp
        // lower than it.
        scope.top.linkTo(belowRef.bottom, margin = 11.dp)
    }
}
