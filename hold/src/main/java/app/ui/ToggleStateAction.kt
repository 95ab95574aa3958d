/*
 * Inverts a boolean MutableState and then sets knownDirty on a ConstraintSetForInlineDsl. Every
 * branch of the when, including else, runs the same two steps, so kind does not change the
 * behavior. Because the state is a Compose MutableState, the write is seen by any composable that
 * reads it. The constraint set is only flagged here; rebuilding it is left to the layout that owns
 * it.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Flips the boolean state and marks the constraint set dirty so the layout is recomputed.
 */
class ToggleStateAction(
    @JvmField val state: MutableState<Boolean>,
    @JvmField val constraintSet: ConstraintSetForInlineDsl,
    @JvmField val kind: Int
) : () -> Unit {

    /**
     * Each call flips the value, so two calls restore it: false becomes true on the first call and
     * false again on the second. No other state is read, so the result depends only on the current
     * value.
     */
    override fun invoke() {
        when(kind) {
            0L.toInt() -> {
                state.value = !state.value
                // The flag is set after the state write, so by the time the layout checks it the
                // new boolean is already in place.
                constraintSet.knownDirty = true
            }
            1L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            2L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            3L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            4L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            5L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            6L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            7L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            8L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            9L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            10L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            11L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            12L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            13L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            14L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            15L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            16L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            17L.toInt() -> {
                state.value = !state.value
                constraintSet.knownDirty = true
            }
            else -> {
                // Kinds outside 0 to 17 land here with the same effect, so any int is accepted.
                state.value = !state.value
                constraintSet.knownDirty = true
            }
        }
    }



}
