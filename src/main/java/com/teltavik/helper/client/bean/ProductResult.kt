/*
 * Describes one purchasable coin product, with its price values kept as strings and the list of
 * payment options offered for it.
 */
package com.teltavik.helper.client.bean

/**
 * Only mReduceValue and topUpHandselRatio are var, so only they can change after construction.
 */
data class ProductResult(
    val coinValue: String,
    val bonusValue: String?,
    var mReduceValue: String?,
    var topUpHandselRatio: Double?,
    val topUpPreferentialTag: String?,
    val originalPrice: String,
    val paymentList: List<Payment>,
    val canBuyCount: Int,
) {
    data class Payment(
        val bikiniBottomUrl: String,
        val cardNo: String,
        val chargeType: Int,
        val currentPrice: String, //购买金额
        val payMethod: Int, //支付方式
        val preferenceTag: String,
        val priority: Int,
        val productId: String,
        val productType: Int,
        val reducePrice: String,
        val typeName: String,
        val adjustToken: String?,
    )
}
