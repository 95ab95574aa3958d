/*
 * Stretches a child across the parent with 14.dp insets on each side, so with fillToConstraints
 * its width is the parent width minus 28.dp. Its bottom sits 18.dp above refImage's top.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextRowConstraints(private val refImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start, margin = 14.dp)
            end.linkTo(parent.end, margin = 14.dp)
            bottom.linkTo(refImage.top, margin = 18.dp)
            width = Dimension.fillToConstraints
        }
    }
}
