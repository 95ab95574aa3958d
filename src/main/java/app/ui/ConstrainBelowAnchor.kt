/*
 * Constraint block that lines up a composable's bottom edge with the anchor's bottom edge and sets
 * its end 12dp in from the parent's end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowAnchor(
    private val anchorRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(
        constrainScope: ConstrainScope
    ) {
        val constrainScopeReference = constrainScope
        constrainScopeReference.bottom.linkTo(anchorRef.bottom)
        // Horizontal position comes only from the parent's end margin, not from the anchor.
        constrainScopeReference.end.linkTo(constrainScopeReference.parent.end, 12.dp)
    }

}
