package com.google.gson.internal

import android.net.Uri
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.teltavik.helper.client.request.BaseRequest
import com.teltavik.helper.utils.AppSessionUtils

/**
 * App callbacks picked by kind: 8 follows the account refresh after a login (the request has
 * stored the account, nothing is left to do), 9 receives Adjust's deferred deep link and hands it
 * on like a link the app was opened with.
 */
class b_2(@JvmField val a: Int) : BaseRequest.OnCallback, OnDeferredDeeplinkResponseListener {

    override fun onRefresh() {
    }

    // Kind 9: false, so Adjust does not open the link itself as well.
    override fun launchReceivedDeeplink(deeplink: Uri?): Boolean {
        AppSessionUtils.emitThrottled(deeplink?.toString())
        return false
    }
}
