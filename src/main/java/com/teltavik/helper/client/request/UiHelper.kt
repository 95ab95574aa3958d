package com.teltavik.helper.client.request

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.teltavik.helper.utils.ToastTask

object UiHelper {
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
