package com.bumptech.glide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import shape.CornerRadii
import shape.RadiusState
import shape.RoundedView

/** The rounded views' drawing helpers (shape.RoundedView) and the hash smear of immutable.collections. */
object d {
    private val path = Path()
    private val rect = RectF()

    private fun RoundedView.state(): RadiusState = _temporarilyConfig ?: _config

    /** Set-up from a layout: a layout group draws nothing by default, so its draw() would not clip. */
    @JvmStatic
    fun g(view: RoundedView, context: Context, attrs: AttributeSet?) {
        (view.roundedView as? ViewGroup)?.setWillNotDraw(false)
    }

    /** Before the view draws: clip to the rounded outline and fill it with the rounded background colour. */
    @JvmStatic
    fun l(view: RoundedView, canvas: Canvas) {
        val v = view.roundedView ?: return
        val state = view.state()
        canvas.save()
        val offset = view.defaultDrawOffset
        rect.set(offset, offset, v.width - offset, v.height - offset)
        path.reset()
        val radii = if (view.enableRoundedRadius && state.hasRadius()) state.expandRadii(-offset) else FloatArray(8)
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.clipPath(path)
        if (state.paint.color != 0) canvas.drawPath(path, state.paint)
        state.lastWidth = v.width
        state.lastHeight = v.height
        state.lastAlpha = v.alpha
    }

    /** After the view drew: undo l's clip. */
    @JvmStatic
    fun j(view: RoundedView, canvas: Canvas) {
        canvas.restore()
    }

    @JvmStatic
    fun m(view: RoundedView, color: Int) {
        view._config.paint.color = color
        view.roundedView?.invalidate()
    }

    @JvmStatic
    fun n(view: RoundedView, radius: Float) {
        o(view, CornerRadii(radius, radius, radius, radius))
    }

    @JvmStatic
    fun o(view: RoundedView, radii: CornerRadii?) {
        view._config.radius = radii ?: CornerRadii(0f, 0f, 0f, 0f)
        view.roundedView?.invalidate()
    }

    /** Spreads a hash code over the table's bits before linear probing. */
    @JvmStatic
    fun p(hashCode: Int): Int = 461845907 * Integer.rotateLeft(hashCode * -862048943, 15)
}
