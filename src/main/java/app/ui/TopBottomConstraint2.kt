/*
 * Centres a composable vertically on layoutRef by linking its top and bottom to that reference's
 * top and bottom, and places it 2dp after layoutRef's end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopBottomConstraint2(private val layoutRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(layoutRef.top)
            bottom.linkTo(layoutRef.bottom)
            start.linkTo(layoutRef.end, margin = 2.dp)
        }
    }
}
