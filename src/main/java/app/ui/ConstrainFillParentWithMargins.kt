/*
 * Pins an item 45 dp below the parent's top with 28 dp side margins. fillToConstraints makes its
 * width span the space between the side links, which is the parent width minus 56 dp.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainFillParentWithMargins : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor = scope.parent.top, margin = 45.dp)
        scope.start.linkTo(anchor = scope.parent.start, margin = 28.dp)
        scope.end.linkTo(anchor = scope.parent.end, margin = 28.dp)
        scope.width = Dimension.fillToConstraints
    }
}
