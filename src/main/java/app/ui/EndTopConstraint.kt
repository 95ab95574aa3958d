/*
 * A ConstraintLayout constraint block that puts a child's end 22dp inside the referenced item's
 * end and its top 24dp below the referenced item's top.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndTopConstraint(val reference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope
            .end
            .linkTo(anchor = reference.end, margin = 22.dp)
        scope
            .top
            .linkTo(anchor = reference.top, margin = 24.dp)
    }
}
