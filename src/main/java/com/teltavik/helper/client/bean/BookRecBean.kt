/*
 * Wraps a single ItemChild value under items, which cannot be null.
 */
package com.teltavik.helper.client.bean

data class BookRecBean(
    val items: ItemChild
)
