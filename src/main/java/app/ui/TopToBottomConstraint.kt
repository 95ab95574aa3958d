/*
 * Implements the function type (ConstrainScope) -> Unit, so an instance can be passed directly as
 * a Compose ConstraintLayout constrain block.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 功能：将当前节点顶端 上链接到 目标节点的 底部
 */
class TopToBottomConstraint(private val target: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(target.bottom)
    }
}
