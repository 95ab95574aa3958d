/*
 * Pairs a background color with a text color, both stored as Int values.
 */
package com.teltavik.helper.client.entity

data class ReadBackground(
    val bgColor: Int,
    val textColor: Int,
)
