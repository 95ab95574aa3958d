/*
 * Holds coin and bonus counts with an autoUnlock flag that stays mutable.
 */
package com.teltavik.helper.client.bean

data class BookUnlock(
    val coin: Int,
    val bonus: Int,
    var autoUnlock: Boolean
)
