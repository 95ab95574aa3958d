/*
 * Book entry record; switchState is its only var, so changing it changes equals and hashCode
 * results.
 */
package com.teltavik.helper.client.bean

data class UnlockItemList(
    val bookId: Int,
    val bookName: String,
    val cover: String,
    val id: Int,
    val type: Int,
    var switchState:Boolean
)
