/*
 * Reusable constraint block that pins an element's start, end and top to the matching edges of the
 * given reference. It stretches the width to fill between start and end, and leaves the height and
 * bottom unset.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToReference(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(
        constrainScope: ConstrainScope)
    {
        val start = constrainScope.start
        start.linkTo(reference.start)
        val end = constrainScope.end
        end.linkTo(reference.end)
        val top = constrainScope.top
        top.linkTo(reference.top)
        constrainScope.width = Dimension.fillToConstraints

    }
}
