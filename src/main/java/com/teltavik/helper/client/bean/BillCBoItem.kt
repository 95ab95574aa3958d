/*
 * Immutable record that pairs amount, desc and createAt with a required BillUnlockInfo.
 */
package com.teltavik.helper.client.bean

data class BillCBoItem(
    val amount: Int,
    val desc: String,
    val createAt: Long,
    val unlockInfo: BillUnlockInfo
)
