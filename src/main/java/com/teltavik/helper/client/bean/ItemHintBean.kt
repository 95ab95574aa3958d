/*
 * Holds one keyword string as an immutable data value.
 */
package com.teltavik.helper.client.bean

data class ItemHintBean(
    val keyWord: String
)
