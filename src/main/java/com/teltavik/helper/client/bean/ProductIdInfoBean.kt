/*
 * Pairs a product id string with a flag for whether subscriptions are supported.
 */
package com.teltavik.helper.client.bean

data class ProductIdInfoBean(
    val productId: String,
    val supportSubs: Boolean
)
