/*
 * Wraps a mutable list of BookDescBean entries that holders can change in place.
 */
package com.teltavik.helper.client.bean

data class ItemChild(
    val bookInfoItems: MutableList<BookDescBean>
)
