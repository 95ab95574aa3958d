/*
 * Wraps one constraint-layout placement pass as a function. Calling it with a placement scope
 * makes the measurer lay out the stored measurables using the given reference map.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Measurer2

import java.util.LinkedHashMap

/**
 * The map is not copied here, so entries added before placement are seen.
 */
class ConstraintPlacerAlt(private val measurer: Measurer2, private val measurables: List<Measurable>, private val map: LinkedHashMap<Any, ConstrainedLayoutReference>) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(scope: Placeable.PlacementScope) {
    measurer.performLayout(scope, measurables, map)
  }
}
