/*
 * Places a title 6dp below upperRef, 10dp after leftRef's end and 12dp before the parent's end.
 * fillToConstraints stretches its width across that whole span instead of wrapping its content.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

class TitleConstraints(val upperRef: ConstrainedLayoutReference, val leftRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(arg: ConstrainScope) {
        arg.top.linkTo(upperRef.bottom, 6.dp)
        arg.start.linkTo(leftRef.end, 10.dp)
        arg.end.linkTo(arg.parent.end, 12.dp)
        arg.width = Dimension.fillToConstraints
    }
}
