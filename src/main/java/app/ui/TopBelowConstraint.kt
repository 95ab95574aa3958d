/*
 * Links only the top edge of an element to the bottom of a given reference, with no margin.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopBelowConstraint(
    private val belowRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // No horizontal link is set here, so any horizontal position must come from other
        // constraints.
        scope.top.linkTo(belowRef.bottom)
    }
}
