package com.teltavik.helper.client.request

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.teltavik.helper.utils.ToastTask

object UiHelper {
    /** modifier on a background of color whose corners are radius dp round. */
    @JvmStatic
    fun roundedBackground(radius: Float, modifier: Modifier, color: Color = Color.White): Modifier =
        modifier.background(color, RoundedCornerShape(radius.dp))

    @JvmStatic
    fun roundedBackground(radius: Int, modifier: Modifier, color: Color = Color.White): Modifier =
        roundedBackground(radius.toFloat(), modifier, color)

    @JvmStatic
    fun showToastOnUi(str: String?) {
        ThreadUtils.runOnUiThread(ToastTask(str, 0))
    }

    /** A vertical gap of height dp. */
    @Composable
    fun heightSpacer(height: Number, modifier: Modifier) {
        Spacer(modifier.height(height.toFloat().dp))
    }

    /** Puts text on the clipboard. */
    @JvmStatic
    fun copyToClipboard(text: String) {
        ClipboardUtils.copyText(text)
    }
}
