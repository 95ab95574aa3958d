/*
 * Links a composable to the parent's start and top and sets its width to fillToConstraints, with
 * no end link set here.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillWidthConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // 绑定父布局的左边
        scope.start.linkTo(scope.parent.start)
        // 绑定父布局的上边
        scope.top.linkTo(scope.parent.top)
        // 设置宽度为填充约束
        scope.width = Dimension.fillToConstraints
    }
}
