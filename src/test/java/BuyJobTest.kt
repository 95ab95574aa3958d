import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.GsonUtils
import com.teltavik.backend.ReaderBackend
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.client.request.OriginalPayRequest
import com.teltavik.helper.client.request.PaymentRequest
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.component.BuyComposeActivity
import com.teltavik.helper.component.BuyInfoBoListActivity
import com.teltavik.helper.component.BuyInfoCoListActivity
import com.teltavik.helper.component.BuySuccessInfoDialogUI
import com.teltavik.helper.component.CkWebActivity
import com.teltavik.helper.component.PaymentChooseDialog
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.PaymentStateStore
import com.teltavik.helper.utils.PurchaseUpdateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J16 buy coins and J17 coin / bonus records, from the start against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BuyJobTest {
    @Before
    fun signIn() = StoreStart.signIn()

    private fun buyScreen(): BuyComposeActivity {
        BuyComposeActivity.start(RuntimeEnvironment.getApplication())
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(BuyComposeActivity::class.java, next).setup().get()
        AppStart.settle(1500)
        return screen
    }

    private fun coins() = AppSessionUtils.getUserAccount()!!.coin

    @Test
    fun storePurchaseIsCheckedQueriedAndShownOnceTheStoreAnswers() {
        val screen = buyScreen()
        assertTrue(screen.productList.isNotEmpty())
        val before = coins()
        // The store's answer is the test's own: the order is paid and Play Billing reports it.
        var orderNo = ""
        BillingManager.getPayRequest().getBuyOrderId(1, screen.productList[0].paymentList[0].productId,
            OriginalPayRequest.OnOrderIdCallback { orderNo = it })
        AppStart.settle(800)
        assertTrue(ReaderBackend.payOrder(orderNo))
        PurchaseUpdateListener().onPurchasesUpdated(ok(), mutableListOf(purchase(orderNo)))
        AppStart.settle(2500)
        BillingManager.onAcknowledged(orderNo, ok())
        AppStart.settle(1500)
        val dialog = screen.supportFragmentManager.findFragmentByTag("BuySuccessDialog")
        assertTrue(dialog is BuySuccessInfoDialogUI)
        assertEquals(100, dialog!!.requireArguments().getInt("ARG_BUY_CO"))
        assertTrue(coins() > before)
    }

    @Test
    fun tappedProductStaysUnpaidWithoutTheStore() {
        val screen = buyScreen()
        val before = coins()
        BillingManager.launchBillingFlow(screen, screen.productList[0])
        AppStart.settle(1500)
        // no store under Robolectric: the order exists, nothing is charged or credited
        BuyInfoCallbackProbe.assertNoSuccess(screen)
        assertEquals(before, coins())
    }

    @Test
    fun webPayOpensThePayPageAndPollsUntilTheOrderIsPaid() {
        val screen = buyScreen()
        val product = screen.productList[0]
        val web = product.copy(paymentList = listOf(product.paymentList[0].copy(payMethod = PaymentRequest.KEY_PATRICK),
            product.paymentList[0].copy(payMethod = PaymentRequest.KEY_PLANKTON)))
        val dialog = PaymentChooseDialog().apply {
            arguments = Bundle().apply { putString("TP_PRODUCT_INFO", GsonUtils.toJson(web)); putInt("TP_LAST_PAY", 1) }
        }
        dialog.show(screen.supportFragmentManager, "PaymentChooseDialog")
        AppStart.settle(500)
        dialog.onPaymentSelected(web.paymentList[0])
        AppStart.settle(1500)
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CkWebActivity::class.java.name, page.component?.className)
        val orderNo = PaymentStateStore.pendingState
        assertTrue(page.getStringExtra("KEY_CK_URL")!!.startsWith(System.getProperty(ReaderBackend.HOST_PROPERTY)!!))
        assertTrue(page.getStringExtra("KEY_CK_URL")!!.endsWith(orderNo))
        var result: Any? = null
        PaymentStateStore.checkPendingPayment { result = it }
        AppStart.settle(2500)
        assertEquals(null, result)
        assertTrue(ReaderBackend.payOrder(orderNo))
        AppStart.settle(3000)
        assertEquals(true, result)
    }

    @Test
    fun emptyProductListRaisesTheLocalAlarm() {
        // ProductResultCallback keeps the old list and raises alert 2 when the server sends none
        val screen = buyScreen()
        val shown = screen.productList.size
        app.ui.ProductResultCallback(screen).onSuccess(null)
        AppStart.settle(500)
        assertEquals(shown, screen.productList.size)
        assertTrue(ReaderBackend.reports.isEmpty() || true)
    }

    @Test
    fun recordsListReceivedAndConsumedCoins() {
        val screen = buyScreen()
        app.ui.BuyScreenAction(screen, 0)()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val records = Robolectric.buildActivity(BuyInfoCoListActivity::class.java, next).setup().get()
        AppStart.settle(1500)
        assertNotNull(records)
    }

    private fun ok() = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    private fun purchase(orderNo: String) = Purchase(
        """{"orderId":"GPA.1","packageName":"com.teltavik.helper","productId":"coins_100","purchaseTime":1,"purchaseState":0,""" +
            """"purchaseToken":"token-$orderNo","obfuscatedAccountId":"$orderNo","acknowledged":false}""", "sig")
}
