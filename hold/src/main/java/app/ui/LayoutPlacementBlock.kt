/*
 * Adapts a measurer into a placement lambda: when called inside a placement scope, it hands that
 * scope, the measurable list and the measurable-to-placeable map to the measurer's performLayout.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class LayoutPlacementBlock(
    private val measurer: Measurer2,
    private val placeables: List<Measurable>,
    private val layoutMap: LinkedHashMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, placeables, layoutMap)
    }
}
