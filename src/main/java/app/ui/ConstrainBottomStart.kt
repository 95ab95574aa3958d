package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Bottom-aligns an element beside anchor. Its top and width are left unconstrained.
 */
class ConstrainBottomStart(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // Align bottom with the reference's bottom (2.dp margin), start after its end
        scope.bottom.linkTo(anchor.bottom, margin = 2.dp)
        scope.start.linkTo(anchor.end, margin = 10.dp)
    }
}
