/*
 * Pairs an integer index with its text content; both fields are required and non-null.
 */
package com.teltavik.helper.client.entity

data class SuggestInfo (
    val nIndex: Int,
    val nContent: String
)
