/*
 * Keeps a view 11dp from the parent's start edge while setting its top 16dp below the reference's
 * top, so it moves down with the reference rather than with the parent.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ReferenceTopStartConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 11.dp)
        scope.top.linkTo(reference.top, margin = 16.dp)
    }
}
