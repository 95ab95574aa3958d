package callback

import app.utils.AppUtils2
import com.adjust.sdk.OnGoogleAdIdReadListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Start-up callbacks picked by kind: 6 receives the Google advertising id from Adjust, 7 the
 * billing connection state. A failed or lost billing connection is only printed.
 */
class CounterCallback(val kind: Int) : OnGoogleAdIdReadListener, BillingClientStateListener {

    // Kind 6: the id read by Adjust spares AppLaunchInitSuspend its own blocking lookup.
    override fun onGoogleAdIdRead(googleAdId: String?) {
        if (!googleAdId.isNullOrEmpty()) {
            AppUtils2.lastAdValue = googleAdId
        }
    }

    // Kind 7
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            System.err.println("billing setup failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
    }

    override fun onBillingServiceDisconnected() {
        System.err.println("billing service disconnected")
    }
}
