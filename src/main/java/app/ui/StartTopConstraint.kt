/*
 * Places a composable 16dp in from layoutRef's start and 53dp below its top, so it sits inside
 * that reference instead of beside it.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StartTopConstraint(private val layoutRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(layoutRef.start, margin = 16.dp)
            top.linkTo(layoutRef.top, margin = 53.dp)
        }
    }
}
