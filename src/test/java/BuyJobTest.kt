/*
 * Exercises the coin shop and coin records against ReaderBackend, with a signed-in user and a
 * fresh BuyComposeActivity opened before each test. The tests reach the payment code through
 * separate paths: a Play purchase update delivered directly, a billing flow with no connected
 * store, a web payment chosen in PaymentChooseDialog and then polled, an empty product result, and
 * the records screen. Each credit check reads the coin balance before and after. The helper
 * order() gets a real order number from the pay request, and purchase() builds a Purchase whose
 * order fields all carry that number.
 */
import android.content.Intent
import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.b_2
import com.teltavik.backend.ReaderBackend
import com.teltavik.helper.client.request.OriginalPayRequest
import com.teltavik.helper.client.request.PaymentRequest
import com.teltavik.helper.component.BuyComposeActivity
import com.teltavik.helper.component.BuyInfoCoListActivity
import com.teltavik.helper.component.BuySuccessInfoDialogUI
import com.teltavik.helper.component.CkWebActivity
import com.teltavik.helper.component.PaymentChooseDialog
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.PaymentStateStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** J16 buy coins and J17 coin records, signed in as the start signs in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BuyJobTest {
    /**
     * The buy screen the current test works on; it is set again by openWallet before every test.
     */
    private lateinit var screen: BuyComposeActivity

    @Before
    fun openWallet() {
        // the reader's buy sheet that an earlier test opened has closed with its screen; a new run has none
        BillingManager.setCallback(2, null)
        StoreStart.signIn()
        BuyComposeActivity.start(RuntimeEnvironment.getApplication())
        screen = StoreStart.next(BuyComposeActivity::class.java)
        // Every test indexes productList[0] and its paymentList[0], so an empty list fails here
        // rather than with an index error later.
        assertTrue(screen.productList.isNotEmpty())
    }

    private fun coins() = StoreStart.coins()

    /**
     * The order number only arrives through the callback, so the function waits before returning;
     * if the callback has not run by then, the empty string it started with is returned.
     */
    private fun order(productId: String): String {
        var no = ""
        BillingManager.getPayRequest().getBuyOrderId(1, productId, OriginalPayRequest.OnOrderIdCallback { no = it })
        StoreStart.settle(800)
        return no
    }

    /**
     * One OK BillingResult serves both the purchase update and the acknowledgment.
     */
    private fun ok() = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    private fun purchase(orderNo: String) = Purchase(
        """{"orderId":"GPA.$orderNo","packageName":"com.teltavik.helper","productId":"coins_100","purchaseTime":1,""" +
            """"purchaseState":0,"purchaseToken":"token-$orderNo","obfuscatedAccountId":"$orderNo","acknowledged":false}""", "")

    @Test
    fun storePurchaseIsCheckedThenCreditedAndShown() {
        // The balance is read first so the credit can be checked as a difference rather than an
        // absolute amount.
        val before = coins()
        // The store's answer is the test's own: the order paid, then Play Billing's update and ack.
        val no = order(screen.productList[0].paymentList[0].productId)
        // The order is paid on the backend before the purchase is reported, and payOrder must say
        // it succeeded.
        assertTrue(ReaderBackend.payOrder(no))
        b_2(11).onPurchasesUpdated(ok(), mutableListOf(purchase(no)))
        StoreStart.settle(2500)
        // The acknowledgment comes after the purchase update has had time to be handled, in the
        // order the store would send them.
        BillingManager.onAcknowledged(no, ok())
        StoreStart.settle(2000)
        // The cast throws if no fragment carries this tag, so a missing success dialog fails the
        // test here.
        val dialog = screen.supportFragmentManager.findFragmentByTag("BuySuccessDialog") as BuySuccessInfoDialogUI
        // The dialog must show the same 100 by which the balance is expected to rise.
        assertEquals(100, dialog.requireArguments().getInt("ARG_BUY_CO"))
        assertEquals(before + 100, coins())
    }

    @Test
    fun productTappedWithoutTheStoreStaysUnpaid() {
        val before = coins()
        BillingManager.launchBillingFlow(screen, screen.productList[0])
        StoreStart.settle(2000)
        // No store connects under Robolectric: no flow, no check, no credit, no success dialog.
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("BuySuccessDialog"))
        // The client never becomes ready, which is why no purchase can follow the tap.
        BillingManager.getClient().let { assertTrue(!it.isReady) }
        assertEquals(before, coins())
    }

    @Test
    fun webPayOpensThePayPageAndPollsUntilTheOrderIsPaid() {
        val product = screen.productList[0]
        // Two payment choices are built from the first one with only payMethod changed: park uses
        // KEY_PATRICK and the second uses KEY_PLANKTON.
        val park = product.paymentList[0].copy(payMethod = PaymentRequest.KEY_PATRICK)
        val web = product.copy(paymentList = listOf(park, product.paymentList[0].copy(payMethod = PaymentRequest.KEY_PLANKTON)))
        val chooser = PaymentChooseDialog().apply {
            // The chooser reads the product as JSON under TP_PRODUCT_INFO, and TP_LAST_PAY is set
            // to 1.
            arguments = Bundle().apply { putString("TP_PRODUCT_INFO", GsonUtils.toJson(web)); putInt("TP_LAST_PAY", 1) }
        }
        chooser.show(screen.supportFragmentManager, "PaymentChooseDialog")
        StoreStart.settle(500)
        // The choice is made by calling onPaymentSelected directly instead of tapping a row.
        chooser.onPaymentSelected(park)
        val page = StoreStart.next(CkWebActivity::class.java)
        // The order the web payment is waiting on is read from the store after the choice has been
        // made.
        val no = PaymentStateStore.pendingState
        val url = page.intent.getStringExtra("KEY_CK_URL")!!
        // The pay page URL must start with the host from the PAY_HOST_PROPERTY system property and
        // end with the order number; the URL itself is the failure message.
        assertTrue(url, url.startsWith(System.getProperty(PaymentRequest.PAY_HOST_PROPERTY)!!) && url.endsWith(no))
        val before = coins()
        var settled: Any? = null
        PaymentStateStore.checkPendingPayment { settled = it }
        StoreStart.settle(3000)
        // While the order is unpaid, polling must not call back, so settled stays null after three
        // seconds.
        assertEquals(null, settled)
        ReaderBackend.payOrder(no)
        StoreStart.settle(3000)
        // Once the order is paid, the same poll reports true and the balance rises by 100.
        assertEquals(true, settled)
        assertEquals(before + 100, coins())
    }

    @Test
    fun emptyProductListKeepsTheShownListAndRaisesTheLocalAlarm() {
        // A copy is taken with toList so the later comparison is not made against the same list
        // object.
        val shown = screen.productList.toList()
        // Only alarms raised after this count are compared, via drop(alarms).
        val alarms = ReaderBackend.alarms.size
        // A null product result must leave the shown list as it was and add exactly one alarm,
        // with code 2.
        app.ui.ProductResultCallback(screen).onSuccess(null)
        StoreStart.settle(1000)
        assertEquals(shown, screen.productList.toList())
        assertEquals(listOf(2), ReaderBackend.alarms.drop(alarms))
    }

    @Test
    fun coinRecordsListTheTopUp() {
        val no = order(screen.productList[0].paymentList[0].productId)
        ReaderBackend.payOrder(no)
        // The action is called with 0 and the function it returns is invoked at once; this opens
        // the records screen.
        app.ui.BuyScreenAction(screen, 0)()
        val records = StoreStart.next(BuyInfoCoListActivity::class.java)
        // receivedList is a private Lazy, so it is read by reflection and its value is forced.
        val received = BuyInfoCoListActivity::class.java.getDeclaredField("receivedList").apply { isAccessible = true }
        val shown = (received.get(records) as Lazy<*>).value as List<*>
        // single() also requires the top-up to be the only record.
        assertEquals(100, (shown.single() as com.teltavik.helper.client.bean.BillCBoItem).amount)
    }
}
