/*
 * A TableLayout with the same rounded-corner plumbing as its sibling views. Its overrides of the
 * shape RoundedView members supply corner state, a zero draw offset and itself as the target view.
 * Construction with attributes, drawing and the three setters each hand this view to a static call
 * on d. The corner getters read the radius from _config.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.TableLayout
import com.bumptech.glide.d
import shape.CornerRadii
import shape.RadiusState
import shape.RoundedView as ShapeRoundedView

open class RoundedTableLayout : TableLayout, ShapeRoundedView {
    /**
     * With only a Context, d.g is skipped and _config stays the fresh RadiusState.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        d.g(this, context, attrs)
    }

    /**
     * _config is non-null from construction onward, while _temporarilyConfig starts as null.
     */
    override var _config: RadiusState = RadiusState()
    override var _temporarilyConfig: RadiusState? = null

    override val defaultDrawOffset: Float
        get() = 0f

    override val enableRoundedRadius: Boolean
        get() = true

    override val roundedView: View
        get() = this

    /**
     * d.l runs before the table and its rows draw, and d.j runs after them.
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
