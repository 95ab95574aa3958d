package com.teltavik.helper.client.request

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.ThreadUtils
import com.teltavik.helper.utils.ToastTask

object UiHelper {
    @JvmStatic
    fun showToastOnUi(str: String?) {
        ThreadUtils.runOnUiThread(ToastTask(str, 0))
    }

    /** The modifier with a solid background of the given colour, corners rounded by radius dp. */
    @JvmStatic
    fun roundedBackground(radius: Number, modifier: Modifier, backgroundColor: Color): Modifier =
        modifier.background(backgroundColor, RoundedCornerShape(radius.toFloat().dp))

    /** A vertical gap of height dp. */
    @Composable
    fun heightSpacer(height: Number, modifier: Modifier) = Spacer(modifier.height(height.toFloat().dp))
}
