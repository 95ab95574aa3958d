package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** Links the top to the parent's top with a 60dp margin and both horizontal edges to the parent. */
object ConstrainTopToParent2 : Function1<ConstrainScope, Unit> {
    
    override fun invoke(receiver: ConstrainScope) {
        // With both horizontal edges linked to the parent, the element is centred horizontally.
        receiver.top.linkTo(receiver.parent.top, margin = 60.dp)
        receiver.start.linkTo(receiver.parent.start)
        receiver.end.linkTo(receiver.parent.end)
        return
    }
}
