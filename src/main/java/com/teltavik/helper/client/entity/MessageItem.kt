/*
 * Pairs an integer message type with its text content; neither may be null.
 */
package com.teltavik.helper.client.entity

data class MessageItem(
    val msgType: Int,
    val msgContent: String,
)
