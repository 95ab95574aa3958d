/*
 * A ConstraintLayout constraint block that pins a child to the parent's top-end corner, with an
 * 8dp margin from both the top and the end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class TopEndConstraint3: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope
            .top
            .linkTo(scope.parent.top,8.dp)
        scope
            .end
            .linkTo(scope.parent.end,8.dp)
    }
}
