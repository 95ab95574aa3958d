package com.teltavik.helper.client.request

import com.blankj.utilcode.util.ThreadUtils
import com.teltavik.helper.utils.ToastTask

object UiHelper {
    @JvmStatic
    fun showToastOnUi(str: String?) {
        ThreadUtils.runOnUiThread(ToastTask(str, 0))
    }
}
