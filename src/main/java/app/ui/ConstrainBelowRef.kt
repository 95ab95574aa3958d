/*
 * Constraint block that places an item 12 dp below the given reference and stretches it between
 * the parent's start and end with 12 dp margins; fillToConstraints sizes its width to that span.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBelowRef(private val bookCategory: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(bookCategory.bottom, margin = 12.dp)
        ref.start.linkTo(ref.parent.start, margin = 12.dp)
        ref.end.linkTo(ref.parent.end, margin = 12.dp)
        ref.width = Dimension.fillToConstraints
    }
}
