package com.google.gson.internal

import android.net.Uri
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.teltavik.helper.client.request.BaseRequest
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.BillingManager

/**
 * App callbacks picked by kind: 8 follows the account refresh after a login (the request has
 * stored the account, nothing is left to do), 9 receives Adjust's deferred deep link and hands it
 * on like a link the app was opened with, 11 hears Play Billing's purchase updates.
 */
class b_2(@JvmField val a: Int) : BaseRequest.OnCallback, OnDeferredDeeplinkResponseListener, PurchasesUpdatedListener {

    override fun onRefresh() {
    }

    // Kind 9: false, so Adjust does not open the link itself as well.
    override fun launchReceivedDeeplink(deeplink: Uri?): Boolean {
        AppSessionUtils.emitThrottled(deeplink?.toString())
        return false
    }

    // Kind 11: a bought item is checked with the server; a cancel or an error ends the purchase.
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases.orEmpty()
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .forEach { BillingManager.checkOrder(it) }
            BillingClient.BillingResponseCode.USER_CANCELED -> BillingManager.cancelCallbacks()
            else -> BillingManager.payFailed()
        }
    }
}
