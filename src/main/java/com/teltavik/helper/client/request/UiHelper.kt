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

    /** A gap of height dp above what follows. */
    @Composable
    fun heightSpacer(height: Int, modifier: Modifier) {
        Spacer(modifier = modifier.height(height.dp))
    }

    /** Puts text on the clipboard. */
    @JvmStatic
    fun copyToClipboard(text: String) {
        ClipboardUtils.copyText(text)
    }
}
