package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

import java.util.LinkedHashMap

// Placement step: lets the measurer place the measured children in the given scope.
class ConstraintPlacementLambda2(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val frames: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Placement is delegated to the measurer with the measurables and placeables recorded during
     * measurement.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, frames)
    }
}
