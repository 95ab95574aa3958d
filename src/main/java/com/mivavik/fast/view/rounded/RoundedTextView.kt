/*
 * A TextView that carries the rounded-corner state of the shape RoundedView interface. One primary
 * constructor serves every construction path, and its init block hands attributes to d.g only when
 * there are any. Drawing wraps super.draw between d.l and d.j. The setters pass this view and the
 * given value to d, and the corner getters read the radius from _config.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.bumptech.glide.d
import shape.CornerRadii
import shape.RadiusState
import shape.RoundedView as ShapeRoundedView

open class RoundedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr),
    ShapeRoundedView {
    override var _config: RadiusState = RadiusState()
    override var _temporarilyConfig: RadiusState? = null

    /**
     * _config is declared above this block, so it is already assigned when d.g runs. Null attrs,
     * as from the one-argument constructor, skip the call.
     */
    init {
        if (attrs != null) {
            d.g(this, context, attrs)
        }
    }

    override val defaultDrawOffset: Float
        get() = 0f

    override val enableRoundedRadius: Boolean
        get() = true

    override val roundedView: View
        get() = this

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
