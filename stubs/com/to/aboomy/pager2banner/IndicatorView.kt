// Stand-in for pager2banner's indicator (see Banner): a row of dots, one a page, the current one in the selected
// colour and radius.
package com.to.aboomy.pager2banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.RelativeLayout

class IndicatorView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = context.resources.displayMetrics.density
    private var color = 0x88FFFFFF.toInt()
    private var selectedColor = 0xFFFFFFFF.toInt()
    private var radius = 3f * density
    private var selectedRadius = 3f * density
    private var pages = 0
    private var current = 0

    /** Where the banner places this view. */
    var params: RelativeLayout.LayoutParams? = null
        private set

    fun setIndicatorColor(color: Int): IndicatorView = apply { this.color = color; invalidate() }

    fun setIndicatorSelectorColor(color: Int): IndicatorView = apply { selectedColor = color; invalidate() }

    /** Radius of the dots, in dp. */
    fun setIndicatorRadius(radius: Float): IndicatorView = apply { this.radius = radius * density; requestLayout() }

    /** Radius of the current page's dot, in dp. */
    fun setIndicatorSelectedRadius(radius: Float): IndicatorView = apply { selectedRadius = radius * density; requestLayout() }

    fun setParams(params: RelativeLayout.LayoutParams): IndicatorView = apply { this.params = params }

    internal fun show(pages: Int, current: Int) {
        val recount = pages != this.pages
        this.pages = pages
        this.current = current
        if (recount) requestLayout()
        invalidate()
    }

    /** The biggest dot's diameter, also the gap between dots. */
    private fun cell() = 2 * maxOf(radius, selectedRadius)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pages == 0) 0f else cell() * (2 * pages - 1)
        setMeasuredDimension(Math.ceil(width.toDouble()).toInt(), Math.ceil(cell().toDouble()).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until pages) {
            paint.color = if (i == current) selectedColor else color
            canvas.drawCircle(cell() * (2 * i + 0.5f), cell() / 2, if (i == current) selectedRadius else radius, paint)
        }
    }
}
