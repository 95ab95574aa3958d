package app.ui

import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.component.BuyComposeActivity
import com.teltavik.helper.utils.PayCallback

class BuyComposeCallback(
    private val activity: BuyComposeActivity
) : PayCallback {

    override fun onPayStarted() {
        activity.TAG
    }

    override fun onPayCanceled() {
        activity.TAG
    }

    override fun onPayFailed() {
        activity.TAG
    }

    override fun onPaySucceeded(
        orderId: String, payment: ProductResult.Payment?
    ) {
        // Flips the balance flag rather than setting it, so each success inverts it. Data then
        // reloads with false before the order's buy info is queried.
        activity.balanceVisible.value = !activity.balanceVisible.value
        activity.loadData(false)
        // query buy info for the order
        activity.productRequest.queryBuyInfo(orderId, BuyInfoCallback(payment, activity))
    }
}
