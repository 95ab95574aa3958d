/*
 * Pins a composable's start, end and top to its parent, leaving the bottom edge unconstrained.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

/*置顶固定*/
object EdgeConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        p1.top.linkTo(p1.parent.top)
    }
}
