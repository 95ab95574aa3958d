/*
 * A constraint block that aligns an element's bottom with the anchor's bottom and places its end
 * 12dp from the parent's end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomToAnchorEnd(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(anchor.bottom)
        val end = scope.end
        val parent = scope.parent
        end.linkTo(parent.end, margin = 12.dp)
        return Unit
    }
}
