/*
 * A constraint block that places an element just after the anchor: its start sits 10dp past the
 * anchor's end, and its bottom is linked to the anchor's bottom with a 2dp margin.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomToAnchorStart(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val bottom = scope.bottom
        bottom.linkTo(anchor.bottom, margin = 2.dp)
        val start = scope.start
        val anchorEnd = anchor.end
        start.linkTo(anchorEnd, margin = 10.dp)
        return Unit
    }
}
