/*
 * Placement step of a custom layout: when run inside a placement scope, it hands the measurables
 * and their measured placeables to Measurer2.performLayout.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class MeasurerLayoutLambda(
    private val measurer: Measurer2,
    private val refs: List<Measurable>,
    private val sizes: LinkedHashMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, refs, sizes)
    }
}
