/*
 * Constraint lambda that pins a composable's bottom to the anchor's bottom and starts it 11dp past
 * the anchor's end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomStartConstraint3(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(anchor.bottom)
            start.linkTo(anchor.end, 11.dp)
        }
    }
}
