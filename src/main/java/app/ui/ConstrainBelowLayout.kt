/*
 * Places the element 24dp below the bottom of the given reference and 20dp from the parent's
 * start. No end or bottom link is set.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowLayout(private val bottomRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    
    override fun invoke(receiver: ConstrainScope) {
        receiver.top.linkTo(bottomRef.bottom, margin = 24.dp)
        receiver.start.linkTo(receiver.parent.start, margin = 20.dp)
        return
    }
}
