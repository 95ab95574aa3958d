/*
 * A ConstraintLayout constraint block that puts a child's top 24dp below the referenced item's
 * bottom and its bottom 16dp above the parent's bottom. With both edges linked, the child is
 * placed between them.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomConstraint(
    val reference: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope
            .top
            .linkTo(anchor = reference.bottom, margin = 24.dp)
        scope
            .bottom
            .linkTo(anchor = scope.parent.bottom, margin = 16.dp)
    }
}
