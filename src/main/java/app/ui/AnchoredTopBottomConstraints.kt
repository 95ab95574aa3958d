/*
 * Places an element 6 dp after an anchor's end edge and aligns it vertically with that anchor.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 锚定始端到 anchor.end 和上/下边的通用约束。
 */
class AnchoredTopBottomConstraints(
    private val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor.end, margin = 6.dp)
        scope.top.linkTo(anchor.top)
        // Linking both the top and the bottom to the anchor centres the element vertically within
        // the anchor's height.
        scope.bottom.linkTo(anchor.bottom)
    }
}
