/*
 * Pairs a product list with the last payment method; either may be null.
 */
package com.teltavik.helper.client.bean

data class ProductResultData(
    val items: List<ProductResult>?,
    val lastPayInfo: PaymentInfo?
) {
    data class PaymentInfo(
        val lastPaymentMethod: Int?,
    )
}
