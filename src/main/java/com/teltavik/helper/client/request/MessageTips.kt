package com.teltavik.helper.client.request

/** Shows a request's message to the user as a short toast. */
object MessageTips {
    @JvmStatic
    fun show(message: String?) {
        UiHelper.showToastOnUi(message)
    }
}
