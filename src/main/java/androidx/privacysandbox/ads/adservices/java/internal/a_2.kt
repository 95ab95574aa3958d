/*
 * Groups four callback roles in one class; each override casts the untyped owner and payload to
 * the types it needs. The HTTP callback forwards both to the request, and the link callback opens
 * a URL from the book description screen. The order-id callback turns the payment in payload into
 * a Google Play billing flow, using product details that BillingManager has already cached. The
 * future-adapter callback only throws, with kind in the message.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import android.app.Activity
import android.text.TextUtils
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.adjust.sdk.Adjust
import com.android.billingclient.api.BillingFlowParams
import com.adjust.sdk.AdjustEvent
import com.hjq.http.model.CallProxy
import com.hjq.http.request.HttpRequest
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.client.request.OriginalPayRequest
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.ToastTask
import com.teltavik.helper.utils.AppSessionUtils
import loader.CoverLoader

/**
 * A mismatched owner or payload is caught only when a callback runs, as a ClassCastException from
 * its cast; kind is read nowhere except in the exception text.
 */
class a_2(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : CallbackToFutureAdapter.Resolver<Any?>,
    CallProxy.Factory,
    OriginalPayRequest.OnOrderIdCallback,
    LinkInteractionListener {

    // apply and execute (the datatransport event store's transactions), onFileReceived (a Facebook SDK model
    // download) and initializeAds (the Facebook SDK's ad start-up) were bodies of the served libraries'
    // internal lambdas under renamed types; those libraries run their own. Nothing in the app builds them.

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        // ads-adservices' own future adapter body (internal to the served library)
        throw UnsupportedOperationException("library-internal lambda $kind")


    /**
     * Needs owner to be an HttpRequest; payload is passed through unchecked.
     */
    override fun create(): CallProxy =
        HttpRequest.d(owner as HttpRequest<*>, payload)


    /**
     * The clicked annotation is ignored; the target always comes from payload, which must be a
     * String.
     */
    override fun onClick(it: LinkAnnotation) {
        CoverLoader.openLink(owner as BookDescActivity, payload as String)
    }

    /**
     * Needs owner to be an Activity and payload a ProductResult.Payment; orderId is the server
     * order that this purchase is tied to.
     */
    override fun onQueryOrderIdSuccess(orderId: String) {
        val (activity, intent) =
            owner as Activity to payload as ProductResult.Payment
        // The label lets the failure branches and the catch leave the whole purchase flow with
        // return@pay.
        run pay@{
            try {
                val productId =
                    intent.productId
                // Stored before any check below, so it stays set even when the flow stops early.
                BillingManager.pendingPayment =
                    intent
                val detailsMap =
                    BillingManager.productTypes

                // With no product details cached there is nothing to buy; show the generic failure
                // text, then release callbacks.
                if (detailsMap.isEmpty()) {
                    val errorMessage =
                        AppSessionUtils.getLocalizedString(
                            R.string.tx_pay_fail_tips
                        )
                    // Filters on the localized resource text itself, not on any caught exception.
                    if (!errorMessage.contains(
                            "IOException: Canceled"
                        )
                    ) {
                        // ThreadUtils posts the toast so it is shown on the main thread.
                        ThreadUtils.runOnUiThread(
                            ToastTask(
                                errorMessage,
                                0
                            )
                        )
                    }
                    BillingManager.disposeCallbacks()
                    return@pay
                }

                val details =
                    detailsMap
                        .get(productId)
                // Same handling as the empty map when the payment's product id is not among the
                // cached details.
                if (details == null) {
                    val errorMessage =
                        AppSessionUtils.getLocalizedString(
                            R.string.tx_pay_fail_tips
                        )
                    if (!errorMessage.contains(
                            "IOException: Canceled"
                        )
                    ) {
                        ThreadUtils.runOnUiThread(
                            ToastTask(
                                errorMessage,
                                0
                            )
                        )
                    }
                    BillingManager.disposeCallbacks()
                    return@pay
                }

                val tokenList =
                    details.subscriptionOfferDetails
                val eventLabel =
                    R.string
                        .purchase_click
                // The event name comes from the purchase_click string and is sent before the flow
                // launches, so it is counted even if launching fails; a signed-out user sends an
                // empty userId.
                val adjustEvent =
                    AdjustEvent(
                        Utils.getApp()
                            .getString(
                                eventLabel
                            )
                    )
                val user =
                    AppSessionUtils.getUserAccount()
                val userIdString =
                    user?.userId ?: ""
                adjustEvent.addCallbackParameter(
                    "userId",
                    userIdString.toString()
                )
                Adjust.trackEvent(
                    adjustEvent
                )

                val productDetailsParams: List<BillingFlowParams.ProductDetailsParams> =
                    if (details.productType == "subs") {
                        val tokenString =
                            if (tokenList != null &&
                                tokenList.size > 0
                            ) {
                                tokenList[0].offerToken
                            } else {
                                ""
                            }
                        // setProductDetails takes the default offer's token; the first offer's
                        // token overwrites it, so that is the one used.
                        val builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                        if (TextUtils.isEmpty(tokenString)) {
                            throw IllegalArgumentException("offerToken can not be empty")
                        }
                        builder.setOfferToken(tokenString)
                        listOf(builder.build())
                    } else {
                        // Non-subscription products are launched without an offer token.
                        listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
                    }

                val flowParams =
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(ArrayList(productDetailsParams))
                        .setObfuscatedAccountId(orderId)
                        .setIsOfferPersonalized(true)
                        .build()

                // The BillingResult returned here is not checked.
                BillingManager.getBillingClient()
                    .launchBillingFlow(
                        activity,
                        flowParams
                    )

            } catch (e: Exception) {
                // Unlike the branches above, this path shows no toast and does not call
                // disposeCallbacks.
                e.printStackTrace()
                return@pay
            }
        }
    }
}
