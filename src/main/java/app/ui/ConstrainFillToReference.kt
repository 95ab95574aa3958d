/*
 * Links all four edges to the given reference. The width fills those links, so it matches the
 * reference's width, while the height keeps its default and sits centred between the reference's
 * top and bottom.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainFillToReference(
    val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor = reference.top)
        scope.bottom.linkTo(anchor = reference.bottom)
        scope.start.linkTo(anchor = reference.start)
        scope.end.linkTo(anchor = reference.end)
        scope.width = Dimension.fillToConstraints
    }
}
