package com.teltavik.helper.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.teltavik.helper.client.bean.LinkResult
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.model.ResponseClass
import com.teltavik.helper.client.entity.LinkResultParam
import com.teltavik.helper.client.handler.HttpData
import constants.PreferenceKeys

// The callbacks EventTracker and its reporters hand to EasyHttp for the attribution APIs.

private fun HttpData<*>.isOk() = code == 0 || code == 200

private fun addToSet(key: String, value: String) {
    val ids = HashSet(SPUtils.getInstance().getStringSet(key, HashSet<String>()))
    ids.add(value)
    SPUtils.getInstance().put(key, ids)
}

/** Type of IpAddressApi's synchronous answer: data is the client's IP address. */
class IpAddressCallback : ResponseClass<HttpData<String>>()

/** LinkLandPageApi answers with the link that brought the user; it is kept and routed like one. */
class QueryLandPageCallback(listener: OnHttpListener<*>) : HttpCallbackProxy<HttpData<LinkResult>>(listener) {
    override fun onHttpSuccess(result: HttpData<LinkResult>) {
        val link = result.data ?: return
        if (result.isOk()) EventTracker.handleDeepLink(GsonUtils.fromJson(GsonUtils.toJson(link), LinkResultParam::class.java))
    }
}

/** A BookRead event that was taken marks its book, so the reader reports it once. */
class ReportBookReadEventCallback(private val bookId: String, listener: OnHttpListener<*>) :
    HttpCallbackProxy<HttpData<Any>>(listener) {
    override fun onHttpSuccess(result: HttpData<Any>) {
        if (result.isOk()) addToSet(PreferenceKeys.BOOK_AUTHENTICATION, bookId)
    }
}

/** A ChaptersUnlockSuccess event that was taken marks its book as viewed; the gate opens again. */
class ReportChaptersSuccessEventCallback(private val bookId: String, listener: OnHttpListener<*>) :
    HttpCallbackProxy<HttpData<Any>>(listener) {
    override fun onHttpSuccess(result: HttpData<Any>) {
        if (result.isOk()) addToSet(PreferenceKeys.VIEWED_BOOK_IDS, bookId)
        EventTracker.inProgress.set(false)
    }

    override fun onHttpFail(throwable: Throwable) {
        EventTracker.inProgress.set(false)
    }
}

/** The Purchase event's answer; nothing follows from it. */
class NovelLinkServiceReportPurchaseEventCallback(listener: OnHttpListener<*>) :
    HttpCallbackProxy<HttpData<Any>>(listener)

/** Once signed in, the stored link is completed with the client's IP address. */
class SyncLinkParamJob(private val linkResultParam: LinkResultParam) {
    fun run() {
        EventTracker.attachClientIpAddress(linkResultParam)
    }
}
