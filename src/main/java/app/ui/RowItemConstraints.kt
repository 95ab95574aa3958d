package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 通用行条目约束：
 * 条目的 start 基于 startRef.end 加 15dp 间距，
 * end 基于 endRef.start 加 3dp，
 * top 绑定到父顶，bottom 锚定 bottomRef.top，
 * width 使用 fillToConstraints。
 */
class RowItemConstraints(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * The width is whatever lies between startRef.end + 15dp and endRef.start − 3dp. The item's
     * top is the parent's top and its bottom is bottomRef's top.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(startRef.end, margin = 15.dp)
        scope.end.linkTo(endRef.start, margin = 3.dp)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(bottomRef.top)
        scope.width = Dimension.fillToConstraints
    }
}
