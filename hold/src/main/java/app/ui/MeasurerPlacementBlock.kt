/*
 * Placement lambda that passes the scope, the measurables and the position map to the measurer,
 * which places the children.
 */
package app.ui

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class MeasurerPlacementBlock(
    val measurer: Measurer2,
    val measurables: List<Any>,
    val positions: LinkedHashMap<String, Int>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, positions)
    }
}
