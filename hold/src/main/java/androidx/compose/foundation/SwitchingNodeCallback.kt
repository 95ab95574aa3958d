/*
 * A single Function1 that uses key to pick one of six static methods, passing privateSet and the
 * argument cast to that branch's types. Keys 0 to 4 select fixed branches, and every other key,
 * negatives included, goes to ScrollState.a with a Float argument.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.TraversableNode

import kotlin.jvm.internal.Ref

/**
 * privateSet is typed Any? because its real type depends on key, and a mismatch surfaces only as a
 * cast failure when invoked.
 */
class SwitchingNodeCallback(
    val privateSet: Any?,
    val key: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (key) {
            0 -> {
                return `ClickableNode$createPointerInputNodeIfNeeded$1`.a(privateSet as ClickableNode, p1 as Offset)
            }
            1 -> {
                return MarqueeModifierNode.a(privateSet as ContentDrawScope, p1 as DrawScope)
            }
            2 -> {
                return BasicTooltipKt.f(privateSet as BasicTooltipState, p1 as DisposableEffectScope)
            }
            3 -> {
                return BorderModifierNode.c(privateSet as BorderModifierNode, p1 as CacheDrawScope)
            }
            4 -> {
                return ClickableKt.a(privateSet as Ref.BooleanRef, p1 as TraversableNode)
            }
            else -> {
                return ScrollState.a(privateSet as ScrollState, p1 as Float)
            }
        }
    }
}
