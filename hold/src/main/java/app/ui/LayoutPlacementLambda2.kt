/*
 * Wraps a layout placement step as a function object: when invoked with a placement scope, it
 * passes the stored measurables and placeable map to the measurer's performLayout.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

import java.util.LinkedHashMap

class LayoutPlacementLambda2(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placements: LinkedHashMap<Any, Placeable>) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placements)
    }
}
