/*
 * Constraint block that places an element 6.dp below bottomRef, starting 11.dp after endRef's end
 * and ending 12.dp before the parent's end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowAndStart(
    private val bottomRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(bottomRef.bottom, margin = 6.dp)
        scope.start.linkTo(endRef.end, margin = 11.dp)
        scope.end.linkTo(scope.parent.end, margin = 12.dp)
        // With fillToConstraints, the width equals the span between the start and end links rather
        // than the content's own width.
        scope.width = Dimension.fillToConstraints
    }
}
