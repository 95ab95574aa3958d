/*
 * Hands child placement for a Compose layout to a ConstraintLayout measurer, so it can be passed
 * wherever a placement lambda is expected.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class PlacementLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeables: LinkedHashMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(
        placementScope: Placeable.PlacementScope
    ) {
        // Places each measurable using the placeables recorded for it during measurement.
        measurer.performLayout(placementScope, measurables, placeables)
    }

}
