/*
 * Immutable book record; nowReadCount is held as a String, not a number.
 */
package com.teltavik.helper.client.bean

data class ItemResultBean(
    val bookId: Int,
    val bookName: String,
    val cover: String,
    val intro: String,
    val nowReadCount: String
)
