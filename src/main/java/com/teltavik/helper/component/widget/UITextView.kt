/*
 * Draws one TextPage onto the canvas as text lines, with every line placed at its own lineTop.
 * setTextPage stores the page and invalidates the view, and onDraw then draws each line through
 * drawLine. Title lines use the title paint and are centered; other lines use the point paint and
 * start at TextPaints.textMarginLeft.
 */
package com.teltavik.helper.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.teltavik.helper.client.entity.TextLine
import com.teltavik.helper.client.entity.TextPage
import config.TextPaints

class UITextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Null means nothing is drawn.
     */
    var page: TextPage? = null

    fun drawLine(canvas: Canvas, line: TextLine) {
        val textPaint = if (line.isTitle) TextPaints.getPointTitlePaint() else TextPaints.getPointPaint()
        // Titles are centered horizontally; other lines start at the left margin
        val startX = if (line.isTitle) {
            try {
                val txtRect = Rect()
                textPaint.getTextBounds(line.text, 0, line.text.length, txtRect)
                // Example: with measuredWidth 1080 and a title 600 px wide, the title starts at
                // 240. Before the first measure, measuredWidth is 0, which makes this negative and
                // triggers the left margin fallback.
                val intHal = (this.measuredWidth - txtRect.width()) / 2
                // A title as wide as the view or wider falls back to the left margin.
                if (intHal > 0) {
                    intHal.toFloat()
                } else {
                    TextPaints.textMarginLeft.toFloat()
                }
            } catch (e: Exception) {
                TextPaints.textMarginLeft.toFloat()
            }
        } else {
            TextPaints.textMarginLeft.toFloat()
        }
        // fontMetrics.top is negative, so subtracting it puts the baseline below lineTop. The
        // tallest glyphs then reach up to lineTop.
        canvas.drawText(line.text,
                startX,
                line.lineTop - (if (line.isTitle) TextPaints.getPointTitlePaint() else TextPaints.getPointPaint()).fontMetrics.top,
                textPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each line is drawn in its own try, so a line that throws is skipped and the remaining
        // lines are still drawn.
        page?.lines?.forEach {
            try {
                drawLine(canvas, it)
            } catch (e: Exception) {
            }
        }
    }

    fun setTextPage(textPage: TextPage) {
        page = textPage
        invalidate()
    }

}
