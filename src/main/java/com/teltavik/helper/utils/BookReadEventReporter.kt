/*
 * Fills the caller's LinkResultParam with BookRead event data, then posts it as JSON to
 * LinkEventApi through EasyHttp, and ReportBookReadEventCallback handles the reply. The object is
 * changed in place, so the caller's instance keeps these values after report returns. Any
 * exception raised while filling or sending the request is caught and ignored.
 */
package com.teltavik.helper.utils

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.teltavik.helper.client.api.LinkEventApi
import com.teltavik.helper.client.entity.LinkResultParam
import com.teltavik.helper.client.request.BaseRequest

class BookReadEventReporter(
    private val linkResult: LinkResultParam,
    private val bookId: String
) {
  //上报BookRead事件
  suspend fun report() {
    try {
      EventTracker.attachClientIpAddress(linkResult)
      // With no signed-in account the id falls back to 0, so externalId and externalIds both
      // become "0".
      val userId = AppSessionUtils.getUserAccount()?.userId ?: 0L
      linkResult.apply {//默认事件数据
        // metaEventType is set even when eventJson is null, and in that case every eventJson field
        // below is skipped by the safe calls.
        metaEventType = LinkResultParam.Web2AppEvent.BOOK_READ.eventType
        eventJson?.eventName = LinkResultParam.Web2AppEvent.BOOK_READ.eventName
        // Seconds rather than milliseconds: 12_345 ms gives 12 through integer division.
        eventJson?.eventTime = System.currentTimeMillis() / 1000
        eventJson?.actionSource = AppSessionUtils.convertText("260951672c90094613aa3de46933552c")
        eventJson?.eventId = EventTracker.buildSessionToken()
        eventJson?.userData?.externalIds = mutableListOf(userId.toString())
        eventJson?.userData?.externalId = userId.toString()
        eventJson?.userData?.em = AppSessionUtils.getUserAccount()?.contactEmail ?: ""
        // A missing email gives an empty em and a one-element list holding an empty string, not an
        // empty list.
        eventJson?.userData?.emails = arrayListOf(AppSessionUtils.getUserAccount()?.contactEmail ?: "")
        eventJson?.customData?.contentName = LinkResultParam.Web2AppEvent.BOOK_READ.eventName
        eventJson?.customData?.contentCategory = AppSessionUtils.convertText("6300b503bb4284829647113f2335a863")
      }
      linkResult.eventJson?.customData?.contentIds = mutableListOf(bookId)
      linkResult.eventJson?.customData?.status = AppSessionUtils.convertText("01407aaa4f8f87b03fe89c35cb112918")
      EasyHttp.post(ActivityUtils.getTopActivity() as? LifecycleOwner)
          .api(LinkEventApi())
          .json(GsonUtils.toJson(linkResult))
          .request(ReportBookReadEventCallback(bookId, BaseRequest()))
    } catch (e: Exception) {
      // app链路事件追踪失败
    }
  }
}
