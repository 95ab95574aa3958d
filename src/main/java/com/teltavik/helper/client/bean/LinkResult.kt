/*
 * Holds an event record, with its user data and custom data as nested data classes, and converts
 * it into the matching LinkResultParam tree. The conversion walks from the top-level link fields
 * through the event, then its user data and custom data, and down to each content item. Nullable
 * branches stay null in the result, so the output keeps the input's shape.
 */
package com.teltavik.helper.client.bean

import com.teltavik.helper.client.entity.LinkResultParam

/**
 * Fields default to empty strings, -1 codes or empty lists. eventJson has no default and must be
 * passed, though it may be null.
 */
data class LinkResult(
    val link: String = "",
    val pixelId: String = "",
    var adid: String = "",
    var metaEventType: Int = -1,

    val uuidList: MutableList<String> = arrayListOf(),
    var eventJson: EventBean?,
    var sourceType: Int = -1,
    var ipType: Int = -1) {

    /**
     * userData and customData have no defaults, so every construction must name them, even as
     * null.
     */
    data class EventBean (
        var eventName: String = "",
        var eventTime: Long = 0L,
        var actionSource: String = "app",
        var eventSourceUrl: String = "",
        var eventId: String = "",
        val userData: UserData?,
        val customData: CustomData?
    )

    data class UserData (
        var clientIpAddress: String?,
        var clientUserAgent: String?,
        var externalIds: MutableList<String> = arrayListOf(),
        var externalId: String? = "",
        var emails: MutableList<String> = arrayListOf(),
        var em: String = "",
        var fbc: String = "",
        var fbp: String = ""
    )

    data class CustomData (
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

    data class ContentsItem (
        val quantity: Int?,
        var category: String?,
        var itemPrice: String?,
        var productId: String?
    )

    /**
     * Builds a LinkResultParam rather than another LinkResult. Lists other than contents, such as
     * uuidList and emails, are passed on as the same references.
     */
    fun clone(): LinkResultParam {
        val obj =
            LinkResultParam(
                link = link,
                pixelId = pixelId,
                adid = adid,
                metaEventType = metaEventType,
                uuidList = uuidList,
                eventJson = eventJson?.run {
                    // The arguments are positional, so their order must match the constructor of
                    // LinkResultParam.EventBean. Reordering fields in either class would silently
                    // swap same-typed strings.
                    LinkResultParam.EventBean(
                        eventName,
                        eventTime,
                        actionSource,
                        eventSourceUrl,
                        eventId,
                        userData = userData?.run {
                            // The eight positional arguments include several Strings, so their
                            // order must match LinkResultParam.UserData exactly.
                            LinkResultParam.UserData(
                                clientIpAddress,
                                clientUserAgent,
                                externalIds,
                                externalId,
                                emails,
                                em,
                                fbc,
                                fbp
                            )
                        },
                        customData = customData?.run {
                            LinkResultParam.CustomData(
                                contentCategory,
                                contentName,
                                contentIds,
                                contents.run {
                                    // Builds a fresh list with a new ContentsItem for each element
                                    // and keeps their order. An empty contents list gives an empty
                                    // list.
                                    arrayListOf<LinkResultParam.ContentsItem>().apply {
                                        // this@run names the source contents list, because inside
                                        // apply a plain this is the new list.
                                        this@run.forEach { item ->
                                            add(
                                                LinkResultParam.ContentsItem(
                                                    item.quantity,
                                                    item.category,
                                                    item.itemPrice,
                                                    item.productId,
                                                )
                                            )
                                        }
                                    }
                                },
                                contentType,
                                currency,
                                value,
                                orderId,
                                numItems,
                                status
                            )
                        }
                    )
                },
                sourceType,
                ipType
            )

        /**
         * Returns the new object and leaves this LinkResult unchanged.
         */
        return obj
    }

}
