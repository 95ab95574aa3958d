/*
 * Singleton constrain block pinning an item's top to the parent's top with no margin.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(scope.parent.top)
        }
    }
}
