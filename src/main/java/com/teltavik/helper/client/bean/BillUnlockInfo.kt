/*
 * Immutable pair of a bookName and a chapter number, neither of which is nullable.
 */
package com.teltavik.helper.client.bean

data class BillUnlockInfo(
    val bookName: String,
    val chapter: Int
)
