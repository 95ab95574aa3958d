/*
 * Immutable record of two show flags and an integer discount, all non-null.
 */
package com.teltavik.helper.client.bean

data class BookButtonInfo(
    val showDownload: Boolean,
    val showOff: Boolean,
    val discount: Int
)
