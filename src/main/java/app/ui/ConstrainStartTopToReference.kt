/*
 * Constrain block placing an item 11dp in from the parent's start and 16dp below the top of the
 * given reference.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainStartTopToReference(val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(scope.parent.start, margin = 11.dp)
            top.linkTo(reference.top, margin = 16.dp)
        }
    }
}
