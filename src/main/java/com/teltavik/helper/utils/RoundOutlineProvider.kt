package com.teltavik.helper.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.blankj.utilcode.util.ConvertUtils

/** Rounds a view's outline with corners of [radius] dp (with clipToOutline, the view is clipped to it). */
class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, ConvertUtils.dp2px(radius).toFloat())
    }
}
