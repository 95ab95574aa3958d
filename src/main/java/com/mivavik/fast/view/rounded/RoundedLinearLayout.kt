/*
 * LinearLayout with rounded-corner support through RoundedView, its radius state kept in _config
 * alongside the nullable _temporarilyConfig. The attribute-taking constructors hand XML attributes
 * to d.g. On each draw, d.l runs before super.draw and d.j after it. Background colour and radius
 * updates are delegated to d, and the four getters read corners from _config.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.d
import shape.CornerRadii
import shape.RadiusState
import shape.RoundedView

/**
 * RoundedLinearLayout
 *
 * LinearLayout that supports rounded corners.
 */
open class RoundedLinearLayout : LinearLayout, RoundedView {

    override var _temporarilyConfig: RadiusState? = null
    override var _config: RadiusState = RadiusState()

    /**
     * Without attributes, d.g is not called and _config stays at its default RadiusState.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        d.g(this, context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        d.g(this, context, attrs)
    }

    override val roundedView: View?
        get() = this

    override fun draw(canvas: Canvas) {
        d.l(this, canvas)
        super.draw(canvas)
        d.j(this, canvas)
    }

    val roundedRadiusTopLeft: Float get() = _config.radius.topLeft
    val roundedRadiusTopRight: Float get() = _config.radius.topRight
    val roundedRadiusBottomRight: Float get() = _config.radius.bottomRight
    val roundedRadiusBottomLeft: Float get() = _config.radius.bottomLeft

    fun setRoundedBackgroundColor(colorInt: Int) {
        d.m(this, colorInt)
    }

    fun setRoundedRadius(radius: Float) {
        d.n(this, radius)
    }

    fun setRoundedRadius(crd: CornerRadii) {
        d.o(this, crd)
    }
}
