/*
 * Wraps seven captured values as a one-argument function that passes them, plus its argument cast
 * to Long, to SuspendAnimationKt.a.
 */
package androidx.compose.animation.core

import kotlin.jvm.internal.Ref

class j(
    @JvmField val a: Ref.ObjectRef<Any?>,
    @JvmField val b: Any?,
    @JvmField val c: Animation<Any?, AnimationVector>,
    @JvmField val d: AnimationVector,
    @JvmField val h: AnimationState<Any?, AnimationVector>,
    @JvmField val i: Float,
    @JvmField val j: Function1<Any?, Unit>
) : Function1<Any?, Any?> {
    /**
     * Arguments go out in constructor order; a p1 that is not a Long throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? =
        SuspendAnimationKt.a(
            a,
            b,
            c,
            d,
            h,
            i,
            j,
            p1 as Long
        )
}
