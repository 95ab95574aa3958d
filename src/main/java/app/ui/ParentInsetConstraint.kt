/*
 * Constraint block that pins a composable 12 dp below the top and 12 dp in from the start of its
 * parent.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ParentInsetConstraint : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        var r = c.top
        val p = c.parent
        val t = p.top
        val dp = (12)
        val dp_value = dp.dp
        r.linkTo(t, dp_value)
        var r1 = c.start
        r1.linkTo(c.parent.start, (12).dp)
    }
}
