/*
 * Constraint block with no state that puts a composable in the parent's bottom-end corner, 14dp
 * from the end and 21dp from the bottom.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainParentEndBottom : Function1<ConstrainScope, Unit> {

    override fun invoke(
        constrainScope: ConstrainScope
    ) {
        val constrainScopeReference = constrainScope
        constrainScopeReference.end.linkTo(constrainScopeReference.parent.end, 14.dp)
        constrainScopeReference.bottom.linkTo(constrainScopeReference.parent.bottom, 21.dp)
    }

}
