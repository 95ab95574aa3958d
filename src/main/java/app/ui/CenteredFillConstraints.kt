/*
 * Stretches an element across its parent horizontally and keeps it 12 dp above the parent's bottom
 * edge.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * 将条目相对父容器居中并底部留 12dp，宽度为 fillToConstraints。
 */
object CenteredFillConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom, margin = 12.dp)
        // Since both horizontal edges are linked to the parent, fillToConstraints makes the width
        // equal to the parent's width, not the content's.
        scope.width = Dimension.fillToConstraints
    }
}
