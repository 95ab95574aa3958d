/*
 * Carries a single reading total as a plain integer.
 */
package com.teltavik.helper.client.bean

data class ReadActionBean(
    val readTotal: Int
)
