/*
 * Pins an element's top edge to its parent's top edge and leaves every other edge unconstrained.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 顶部约束：将元素顶部与父顶对齐的简易约束函数。
 */
object TopConstraintLambda : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
