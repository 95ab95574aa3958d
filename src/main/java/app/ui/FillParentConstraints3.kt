/*
 * Constraint block that centres an element vertically in its parent and sets its start 12dp in
 * from the parent's start.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object FillParentConstraints3 : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, 12.dp)
        }
    }
}
