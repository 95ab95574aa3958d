/*
 * Pairs a price string with a currency code; both are nullable and default to empty.
 */
package com.teltavik.helper.client.entity

data class LocalInfo(
    val currentPrice: String? = "",
    val pCurrencyCode: String? = ""
)
