/*
 * Constraint block that sets a composable's top edge right against an anchor's bottom edge with no
 * margin, so it sits directly below that anchor.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainTopToBottom(
    private val anchorRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(
        constrainScope: ConstrainScope
    ) {
        constrainScope.top.linkTo(anchorRef.bottom)
    }

}
