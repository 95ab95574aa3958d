/*
 * A single Function1 that uses startIndex to forward its argument, together with the four stored
 * values, to one of three static methods. Each stored value is cast to the type that the chosen
 * branch needs.
 */
package androidx.compose.foundation

import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import kotlin.jvm.internal.Ref

/**
 * The same fields carry different types per branch, so a startIndex that does not match the stored
 * values fails with ClassCastException on invoke, not at construction.
 */
class SwitchingDrawCallback(
    val IGNORE: Any?,
    val lineHeights: Any?,
    val autoSize: Long,
    val lineWidth: Any?,
    val startIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Fixes startIndex at 2, so instances built this way always take the MultiParagraph.a branch
     * with matching argument types.
     */
    constructor(autoSize: Long, IGNORE: FloatArray, lineHeights: Ref.IntRef, lineWidth: Ref.FloatRef) :
        this(IGNORE, lineHeights, autoSize, lineWidth, 2)

    override fun invoke(p1: Any?): Any? {
        when (startIndex) {
            0 -> return BorderModifierNode.e(IGNORE as Rect, lineHeights as Ref.ObjectRef<*>, autoSize, lineWidth as ColorFilter, p1 as ContentDrawScope)
            1 -> return PullRefreshIndicatorKt.b(IGNORE as PullRefreshState, lineHeights as State<*>, autoSize, lineWidth as Path, p1 as DrawScope)
            else -> {
                return MultiParagraph.a(autoSize, IGNORE as FloatArray, lineHeights as Ref.IntRef, lineWidth as Ref.FloatRef, p1 as ParagraphInfo)
            }
        }
    }
}
