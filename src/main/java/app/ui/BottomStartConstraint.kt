/*
 * Pins a child's bottom 2.dp above refBottom's bottom and its start 10.dp after refBottom's end,
 * placing it just to the right of that reference.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomStartConstraint(private val refBottom: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.run {
            bottom.linkTo(refBottom.bottom, margin = 2.dp)
            start.linkTo(refBottom.end, margin = 10.dp)
        }
    }
}
