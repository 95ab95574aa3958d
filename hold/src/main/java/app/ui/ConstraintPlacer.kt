/*
 * Turns a placement step into a function object. When it is invoked with a placement scope, it
 * passes the stored measurables and reference map to the measurer's performLayout.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Measurer2

import java.util.LinkedHashMap

/**
 * All three values are held by reference, not copied. Placement therefore uses whatever the map
 * contains when invoke runs.
 */
class ConstraintPlacer(private val measurer: Measurer2, private val measurables: List<Measurable>, private val map: LinkedHashMap<Any, ConstrainedLayoutReference>) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(scope: Placeable.PlacementScope) {
    measurer.performLayout(scope, measurables, map)
  }
}
