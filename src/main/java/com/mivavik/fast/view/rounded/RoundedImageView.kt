/*
 * ImageView implementing RoundedView, with radius state stored in _config and the nullable
 * _temporarilyConfig. The init block passes XML attributes to d.g when there are any. draw
 * surrounds the normal image drawing with d.l before and d.j after. The colour and radius setters
 * forward to d, and the corner getters read from _config.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.d
import kotlin.jvm.JvmOverloads
import shape.CornerRadii
import shape.RadiusState
import shape.RoundedView

/**
 * RoundedImageView
 *
 * ImageView with built-in rounded corner support.
 */
open class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr), RoundedView {

    override var _temporarilyConfig: RadiusState? = null
    override var _config: RadiusState = RadiusState()

    init {
        if (attrs != null) d.g(this, context, attrs)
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
