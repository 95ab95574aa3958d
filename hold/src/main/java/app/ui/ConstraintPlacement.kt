/*
 * Adapts a Measurer2 into a placement-scope function, so that the layout's placement step forwards
 * the measurables and their already measured placeables to performLayout.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ConstraintPlacement(private val measurer: Measurer2, private val measurables: List<Measurable>, private val measuredWidgets: LinkedHashMap<Measurable, Placeable>):Function1<Placeable.PlacementScope,Unit> {
    override fun invoke(scope:Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, measuredWidgets)
    }
}
