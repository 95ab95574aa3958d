/*
 * Keeps per-view rounding state: a lazily made anti-aliased Paint, the current corner radii, and
 * the last width, height and alpha, which stay null until assigned. It also builds expanded radius
 * arrays.
 */
package shape

import android.graphics.Paint

class RadiusState {

    val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    var radius: CornerRadii =
        CornerRadii(
            topLeft = 0f,
            topRight = 0f,
            bottomRight = 0f,
            bottomLeft = 0f
        )
    var lastWidth: Int? = null
    var lastHeight: Int? = null
    var lastAlpha: Float? = null

    /**
     * True when any one corner is nonzero, even if the other three are zero.
     */
    fun hasRadius(): Boolean {
        return radius.topLeft != 0f || radius.topRight != 0f || radius.bottomRight != 0f || radius.bottomLeft != 0f
    }

    /**
     * Adds spread to every corner and repeats each value as an x,y pair in the order top-left,
     * top-right, bottom-right, bottom-left, the eight-value layout Path.addRoundRect takes. For
     * example, topLeft 4 with spread 2 gives 6, 6 at the start.
     */
    fun expandRadii(spread: Float): FloatArray {
        val topLeft =
            radius.topLeft + spread
        val topRight =
            radius.topRight + spread
        val bottomRight =
            radius.bottomRight + spread
        val bottomLeft =
            radius.bottomLeft + spread
        return floatArrayOf(
            topLeft,
            topLeft,
            topRight,
            topRight,
            bottomRight,
            bottomRight,
            bottomLeft,
            bottomLeft
        )
    }
}
