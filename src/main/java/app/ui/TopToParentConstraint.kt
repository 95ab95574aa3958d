/*
 * Links a constraint scope's top to its parent's top with zero margins.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

object TopToParentConstraint : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 0.dp, 0.dp)
    }
}
