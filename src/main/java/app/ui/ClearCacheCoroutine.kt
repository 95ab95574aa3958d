/*
 * Clears Glide's in-memory image cache, then shows the cache message as a toast unless its text
 * contains the cancellation marker.
 */
package app.ui

import com.bumptech.glide.Glide
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.MeAppActivity
import com.teltavik.helper.utils.AppSessionUtils

/**
 * 清除Glide内存缓存的coroutine
 */
suspend fun clearCacheCoroutine(activity: MeAppActivity) {
    Glide.get(activity).clearMemory()
    val message = AppSessionUtils.getLocalizedString(R.string.tx_cache_message)
    if (!message.contains("IOException: Canceled")) {
        UiHelper.showToastOnUi(message)
    }
}
