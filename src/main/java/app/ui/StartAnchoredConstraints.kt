/*
 * Places an element 10 dp after an anchor's end edge and top-aligns it with that anchor. Its right
 * edge is held 12 dp inside the parent.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 将条目的 start 锚定到给定对象的 end（加约10dp），end 绑定父容器，
 * top 绑定到同一对象的 top，width 使用 fillToConstraints。
 */
class StartAnchoredConstraints(
    private val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val hAnchor = anchor
        scope.start.linkTo(hAnchor.end, margin = 10.dp)
        scope.end.linkTo(scope.parent.end, margin = 12.dp)
        scope.top.linkTo(hAnchor.top)
        // The width becomes the space left between the anchor's end plus 10 dp and the parent's
        // end minus 12 dp.
        scope.width = Dimension.fillToConstraints
    }
}
