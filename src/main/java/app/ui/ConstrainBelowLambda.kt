/*
 * Constraint block that puts an element directly above the given reference, with its start 43dp in
 * from the reference's start.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowLambda(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.apply {
            bottom.linkTo(reference.top)
            start.linkTo(reference.start, 43.dp)
        }
    }

}
