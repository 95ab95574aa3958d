/*
 * Responds to payment events, but only a successful payment changes anything. It toggles balance
 * visibility, reloads the activity's data and asks productRequest for the order's purchase info,
 * which BuyInfoCallback handles with the payment.
 */
package app.ui

import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.component.BuyComposeActivity
import com.teltavik.helper.utils.PayCallback

class BuyComposeCallback(
    private val activity: BuyComposeActivity
) : PayCallback {

    override fun onStart() {
        activity.TAG
    }

    override fun onRetry() {
        activity.TAG
    }

    override fun onFailed() {
        activity.TAG
    }

    override fun onPaySuccess(
        orderId: String, payment: ProductResult.Payment?
    ) {
        // This flips the value rather than setting it, so two successes in a row restore the
        // earlier visibility.
        activity.balanceVisible.value = !activity.balanceVisible.value
        activity.loadData(false)
        // query buy info for the order
        activity.productRequest.queryBuyInfo(orderId, BuyInfoCallback(payment, activity))
    }
}
