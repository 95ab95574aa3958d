/*
 * Adapts two animation callbacks to one single-argument function: the constructor index picks the
 * helper, and the four captured values plus the call argument are cast to that helper's parameter
 * types.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import f6.a0_2
import kotlin.jvm.internal.Ref

// Runs one of two captured animation bodies, picked by the index given at construction.
class a_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val h: Any?
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (a) {
            // Any index other than 0 falls to the second helper, which expects the argument to be
            // a Long.
            0 -> `Animatable$runAnimation$2`.g(b as Animatable<Any, AnimationVector>, c as AnimationState<Any, AnimationVector>, d as (Animatable<Any, AnimationVector>) -> Unit, h as Ref.BooleanRef, arg as AnimationScope<Any, AnimationVector>)
            else -> `InfiniteTransition$run$1$1`.i(b as MutableState<Long?>, c as InfiniteTransition, d as Ref.FloatRef, h as a0_2, (arg as Long))
        }
    }
}
