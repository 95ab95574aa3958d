/*
 * Wraps a measurer as a placement lambda, so that when Compose runs the placement phase it
 * forwards the stored measurables and placement map to performLayout.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

class ConstraintPlacement2(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placements: LinkedHashMap<Any, Any>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placements) }
    }
}
