package com.teltavik.helper.client.entity

/**
 * The attribution state kept in preferences and posted to LinkEventApi as JSON: the link that
 * brought the user, its ids, and the event filled in before each report (same shape as LinkResult).
 */
data class LinkResultParam(
    val link: String = "",
    val pixelId: String = "",
    var adid: String = "",
    var metaEventType: Int = -1,
    val uuidList: MutableList<String> = arrayListOf(),
    var eventJson: EventBean?,
    var sourceType: Int = -1,
    var ipType: Int = -1
) {
    /** The events reported to LinkEventApi. */
    enum class Web2AppEvent(val eventType: Int, val eventName: String) {
        BOOK_READ(1, "BookRead"),
        CHAPTERS_UNLOCK_SUCCESS(2, "ChaptersUnlockSuccess"),
        PURCHASE(3, "Purchase")
    }

    data class EventBean(
        var eventName: String = "",
        var eventTime: Long = 0L,
        var actionSource: String = "app",
        var eventSourceUrl: String = "",
        var eventId: String = "",
        val userData: UserData?,
        val customData: CustomData?
    )

    data class UserData(
        var clientIpAddress: String?,
        var clientUserAgent: String?,
        var externalIds: MutableList<String> = arrayListOf(),
        var externalId: String? = "",
        var emails: MutableList<String> = arrayListOf(),
        var em: String = "",
        var fbc: String = "",
        var fbp: String = ""
    )

    data class CustomData(
        var contentCategory: String = "",
        var contentName: String = "",
        var contentIds: MutableList<String> = arrayListOf(),
        var contents: MutableList<ContentsItem> = arrayListOf(),
        var contentType: String?,
        var currency: String?,
        var value: String?,
        var orderId: String?,
        var numItems: Int?,
        var status: String = ""
    )

    data class ContentsItem(
        val quantity: Int?,
        var category: String?,
        var itemPrice: String?,
        var productId: String?
    )

}
