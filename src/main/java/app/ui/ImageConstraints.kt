/*
 * Centres a child vertically in the parent and places it horizontally between refDescription's end
 * and 16.dp before the parent's end, centred in that span by default bias.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ImageConstraints(private val refDescription: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(refDescription.end)
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
