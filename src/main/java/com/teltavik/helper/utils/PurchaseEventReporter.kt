/*
 * Fills the given LinkResultParam in place with purchase event data and posts it as JSON through
 * EasyHttp. The fields are set in three try blocks in a fixed order: event identity and user data,
 * then content ids and type, then value, order and the item list. An exception in any block ends
 * report before the request is sent, and an exception from the post itself is swallowed.
 */
package com.teltavik.helper.utils

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.teltavik.helper.client.api.LinkEventApi
import com.teltavik.helper.client.entity.LinkResultParam
import com.teltavik.helper.client.request.BaseRequest

class PurchaseEventReporter(
    private val linkResultParam: LinkResultParam,
    private val contentName: String,
    private val contentId: String,
    private val value: String,
    private val orderId: String
) {

    fun report() {
        try {
            EventTracker.attachClientIpAddress(linkResultParam)
            LinkResultParam.Web2AppEvent.PURCHASE.let {
                linkResultParam.metaEventType = it.eventType
                // eventJson and its nested objects are nullable; when one is null, the assignments
                // through it are skipped without an error.
                linkResultParam.eventJson?.eventName = it.eventName
                // Event time is in whole seconds, so a clock of 12345678 ms gives 12345.
                linkResultParam.eventJson?.eventTime = System.currentTimeMillis() / 1000
                linkResultParam.eventJson?.eventId = EventTracker.buildSessionToken()
                linkResultParam.eventJson?.actionSource = AppSessionUtils.convertText("260951672c90094613aa3de46933552c")
                // The user id and the email are each set in both a list form and a single form.
                // When getUserAccount returns null, each holds an empty string, and each list has
                // one empty entry.
                linkResultParam.eventJson?.userData?.externalIds =
                    mutableListOf(AppSessionUtils.getUserAccount()?.userId?.toString().orEmpty())
                linkResultParam.eventJson?.userData?.externalId = AppSessionUtils.getUserAccount()?.userId?.toString().orEmpty()
                linkResultParam.eventJson?.userData?.em = AppSessionUtils.getUserAccount()?.email.orEmpty()
                linkResultParam.eventJson?.userData?.emails = arrayListOf(AppSessionUtils.getUserAccount()?.email.orEmpty())

                linkResultParam.eventJson?.customData?.contentName = contentName
            }
        } catch (e: Exception) {
            return
        }

        try {
            linkResultParam.eventJson?.customData?.contentIds = mutableListOf(contentId)
            linkResultParam.eventJson?.customData?.contentType = AppSessionUtils.convertText("78ef80ea4653f9e8ba30b7af531fc1e6")
            linkResultParam.eventJson?.customData?.currency = AppSessionUtils.convertText("735ecd4a22934903cf1afc93ee3b2b4b")
        } catch (e: Exception) {
            return
        }

        try {
            linkResultParam.eventJson?.customData?.value = value
            linkResultParam.eventJson?.customData?.contentCategory = AppSessionUtils.convertText("6300b503bb4284829647113f2335a863")
            linkResultParam.eventJson?.customData?.orderId = orderId
            // A purchase is always reported as one item, which matches the single ContentsItem
            // below, whose quantity is also 1.
            linkResultParam.eventJson?.customData?.numItems = 1
            linkResultParam.eventJson?.customData?.status = AppSessionUtils.convertText("01407aaa4f8f87b03fe89c35cb112918")
            linkResultParam.eventJson?.customData?.contents = mutableListOf(
                LinkResultParam.ContentsItem(
                    1,
                    AppSessionUtils.convertText("6300b503bb4284829647113f2335a863"),
                    value,
                    contentId
                )
            )

            // The top activity serves as the request's lifecycle owner only if it implements
            // LifecycleOwner; otherwise null is passed.
            val lifecycleOwner = ActivityUtils.getTopActivity() as? LifecycleOwner
            val json = GsonUtils.toJson(linkResultParam)

            EasyHttp.post(lifecycleOwner)
                .api(LinkEventApi())
                .json(json)
                .request(NovelLinkServiceReportPurchaseEventCallback(BaseRequest()))
        } catch (e: java.lang.Exception) {

        }
    }
}
