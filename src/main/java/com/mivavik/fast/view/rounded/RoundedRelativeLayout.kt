/*
 * A RelativeLayout that fills in the shape RoundedView contract with its own corner state and
 * passes construction, drawing and the public setters on to static calls on d, giving itself as
 * the first argument each time. The four corner getters read the radius held in _config. Drawing
 * is bracketed: d.l runs before super.draw and d.j after it, both with the same canvas.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.d
import shape.CornerRadii
import shape.RadiusState
import shape.RoundedView as ShapeRoundedView

open class RoundedRelativeLayout : RelativeLayout, ShapeRoundedView {
    /**
     * A layout built only from a Context is not passed to d.g, and _config keeps the RadiusState
     * created here.
     */
    constructor(context: Context) : super(context)

    /**
     * Secondary constructor bodies run after property initializers, so _config already holds a
     * RadiusState when d.g receives this.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        d.g(this, context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        d.g(this, context, attrs)
    }

    override var _config: RadiusState = RadiusState()
    override var _temporarilyConfig: RadiusState? = null

    override val defaultDrawOffset: Float
        get() = 0f

    override val enableRoundedRadius: Boolean
        get() = true

    override val roundedView: View
        get() = this

    /**
     * Keep this order: d.l sees the canvas before the layout and its children are drawn, and d.j
     * sees it after.
     */
    override fun draw(canvas: Canvas) {
        d.l(this, canvas)
        super.draw(canvas)
        d.j(this, canvas)
    }

    val roundedRadiusBottomLeft: Float
        get() = _config.radius.bottomLeft
    val roundedRadiusBottomRight: Float
        get() = _config.radius.bottomRight
    val roundedRadiusTopLeft: Float
        get() = _config.radius.topLeft
    val roundedRadiusTopRight: Float
        get() = _config.radius.topRight

    fun setRoundedBackgroundColor(color: Int) {
        d.m(this, color)
    }

    fun setRoundedRadius(round: Float) {
        d.n(this, round)
    }

    fun setRoundedRadius(round: CornerRadii?) {
        d.o(this, round)
    }

}
