/*
 * Writes CHAPTERS_UNLOCK_SUCCESS event data into the caller's LinkResultParam, then posts it as
 * JSON to LinkEventApi through EasyHttp, and ReportChaptersSuccessEventCallback handles the reply.
 * The object is mutated in place rather than copied, so the caller sees the new fields afterwards.
 * Any exception raised while filling or sending the request is caught and ignored.
 */
package com.teltavik.helper.utils

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.teltavik.helper.client.api.LinkEventApi
import com.teltavik.helper.client.entity.LinkResultParam
import com.teltavik.helper.client.request.BaseRequest

class ChaptersUnlockEventReporter(
    private val linkResult: LinkResultParam,
    private val bookId: String
) {
  //上报 章节解锁成功 事件
  suspend fun report() {
    try {
      EventTracker.attachClientIpAddress(linkResult)
      // When there is no account the id becomes 0, and externalId and externalIds then carry "0".
      val userId = AppSessionUtils.getUserAccount()?.userId ?: 0L
      linkResult.apply {//默认事件数据
        // This assignment happens even if eventJson is null, while the safe calls skip every
        // nested field below.
        metaEventType = LinkResultParam.Web2AppEvent.CHAPTERS_UNLOCK_SUCCESS.eventType
        eventJson?.eventName = LinkResultParam.Web2AppEvent.CHAPTERS_UNLOCK_SUCCESS.eventName
        // Integer division turns milliseconds into whole seconds, so 12_345 ms becomes 12.
        eventJson?.eventTime = System.currentTimeMillis() / 1000
        eventJson?.actionSource = AppSessionUtils.convertText("260951672c90094613aa3de46933552c")
        eventJson?.eventId = EventTracker.buildSessionToken()
        eventJson?.userData?.externalIds = mutableListOf(userId.toString())
        eventJson?.userData?.externalId = userId.toString()
        eventJson?.userData?.em = AppSessionUtils.getUserAccount()?.contactEmail ?: ""
        // A null email yields em = "" and a list holding one empty string.
        eventJson?.userData?.emails = arrayListOf(AppSessionUtils.getUserAccount()?.contactEmail ?: "")
        eventJson?.customData?.contentName = LinkResultParam.Web2AppEvent.CHAPTERS_UNLOCK_SUCCESS.eventName
        eventJson?.customData?.contentCategory = AppSessionUtils.convertText("6300b503bb4284829647113f2335a863")
      }
      linkResult.eventJson?.customData?.contentIds = mutableListOf(bookId)
      linkResult.eventJson?.customData?.status = AppSessionUtils.convertText("01407aaa4f8f87b03fe89c35cb112918")
      EasyHttp.post(ActivityUtils.getTopActivity() as? LifecycleOwner)
          .api(LinkEventApi())
          .json(GsonUtils.toJson(linkResult))
          .request(ReportChaptersSuccessEventCallback(bookId, BaseRequest()))
    } catch (e: Exception) {
      // app链路事件追踪失败
    }
  }
}
