/*
 * Checks the rules under the home area's routing: how DeepLinkRouter parses links and which screen
 * or LiveData each one reaches, how EventTracker stores attribution and pending books and reports
 * unlocks, and how the search field behaves. Before each test, four preference keys are removed so
 * stored links, pending and viewed book ids and the login state start empty. A FragmentActivity
 * built on first use serves as the context for every routing call. route() handles a link and
 * returns the intent it started, or null when it started nothing.
 */
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.robolectric.shadows.ShadowLooper
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.teltavik.backend.ReaderBackend
import com.teltavik.helper.client.entity.LinkResultParam
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.BuyComposeActivity
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.component.LoginActivity
import com.teltavik.helper.component.MeDelAccountUI
import com.teltavik.helper.utils.DeepLinkRouter
import com.teltavik.helper.utils.EventTracker
import constants.PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The rules the home area's jobs rest on: deep-link parsing and routing, attribution, the search field. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeRulesTest {
    @Before
    fun forgetStoredState() {
        // SPUtils keeps its preferences across the tests of one run
        listOf(PreferenceKeys.LINK_RESULT_PARAM, PreferenceKeys.PENDING_BOOK_IDS, PreferenceKeys.VIEWED_BOOK_IDS, PreferenceKeys.loginKey)
            .forEach { SPUtils.getInstance().remove(it) }
    }

    /**
     * Built only when first used; the unlock test touches it after starting the backend so
     * creation happens in that order.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    /**
     * The Boolean from handleDeepLink is dropped here; only the started intent is checked.
     */
    private fun route(link: String, flag: Boolean = false): Intent? {
        DeepLinkRouter.handleDeepLink(activity, link, flag)
        return HomeScreens.nextStarted()
    }

    @Test
    fun deepLinksRouteByPathAndKeyAndIgnoreOtherSchemes() {
        // An https link returns false and starts nothing, even with a valid book id.
        assertFalse(DeepLinkRouter.handleDeepLink(activity, "https://h/route?page=book&bookId=1", false))
        assertNull(HomeScreens.nextStarted())
        // The flag passed in travels to the book screen as KEY_LINK_FLAG.
        route("novelreader://app/route?page=book&bookId=102", true)!!.let {
            assertEquals(BookDescActivity::class.java.name, it.component?.className)
            assertEquals(102, it.getIntExtra("KEY_BOOK_ID", 0))
            assertTrue(it.getBooleanExtra("KEY_LINK_FLAG", false))
        }
        assertEquals(HomeComposeActivity::class.java.name, route("novelreader://app/route?page=main")!!.component?.className)
        // route?page=main and action?do=home reach the same home screen.
        assertEquals(HomeComposeActivity::class.java.name, route("novelreader://app/action?do=home")!!.component?.className)
        // a book id that is not a number, a web page that is not http(s), and an unknown page start nothing
        assertNull(route("novelreader://app/route?page=book&bookId=abc"))
        assertNull(route("novelreader://app/web?url=ftp://h/x"))
        assertNull(route("novelreader://app/route?page=nowhere"))
        // deleting the account needs a signed-in user
        assertNull(route("novelreader://app/route?page=delete_account"))
        DeepLinkRouter.handleDeepLink(activity, "novelreader://app/route?page=refresh", false)
        ShadowLooper.idleMainLooper()
        // The value is read only after idling the main looper, which runs queued main-thread work.
        assertEquals("refresh", DeepLinkRouter.refreshLiveData.value)
        DeepLinkRouter.handleDeepLink(activity, "novelreader://app/action?do=close", false)
        // The close action finishes the activity that handled the link.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun routesOpenLoginBuyAndAccountDeletionOnceSignedIn() {
        route("novelreader://app/route?page=login")!!.let {
            assertEquals(LoginActivity::class.java.name, it.component?.className)
            // The login screen is opened with LOGIN_MODE 1.
            assertEquals(1, it.getIntExtra(PreferenceKeys.LOGIN_MODE, 0))
        }
        // The buy screen opens without a sign-in.
        assertEquals(BuyComposeActivity::class.java.name, route("novelreader://app/route?page=buy")!!.component?.className)
        StoreStart.signIn()
        assertEquals(MeDelAccountUI::class.java.name, route("novelreader://app/route?page=delete_account")!!.component?.className)
    }

    @Test
    fun browserLinksOpenTheUrlWithTheOtherParameters() {
        val view = route("novelreader://app/browser?url=https://h.example/p&a=1")!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://h.example/p?a=1", view.dataString)
    }

    @Test
    fun linkFlagsPostToTheDialogShareAndLoginEvents() {
        assertFalse(DeepLinkRouter.handleDeepLink(activity, "x://link_reset", false))
        ShadowLooper.idleMainLooper()
        assertEquals(true, DeepLinkRouter.dialogLiveData.value)
        assertFalse(DeepLinkRouter.handleDeepLink(activity, "x://link_disable", false))
        ShadowLooper.idleMainLooper()
        assertEquals(false, DeepLinkRouter.loginLiveData.value)
        assertFalse(DeepLinkRouter.handleDeepLink(activity, "x://link_enable", false))
        ShadowLooper.idleMainLooper()
        assertEquals(true, DeepLinkRouter.shareLiveData.value)
    }

    private fun storedLink(): LinkResultParam? = EventTracker.loadLinkParam()

    /**
     * Builds a link result with every user and custom field null, so only the link itself drives
     * EventTracker.
     */
    private fun param(link: String) = LinkResultParam(
        link = link, eventJson = LinkResultParam.EventBean(
            userData = LinkResultParam.UserData(null, null), customData = LinkResultParam.CustomData(
                contentType = null, currency = null, value = null, orderId = null, numItems = null
            )
        )
    )

    @Test
    fun attributionIsKeptOnlyOnTopOfAStoredLink() {
        EventTracker.saveAttributionData("102", "https://landing", "fbc1", "fbp1", "ad1")
        // With no stored link, attribution is not saved and no book becomes pending.
        assertNull(storedLink())
        assertTrue(EventTracker.getPendingBookIds().isEmpty())
        // a link of the book path with its source records that book as pending
        EventTracker.handleDeepLink(param("novelreader://app/book?source=ad&bookId=7"))
        assertEquals(setOf("7"), EventTracker.getPendingBookIds())
        assertEquals("7", EventTracker.extractLinkParam("novelreader://app/book?source=ad&bookId=7"))
        // The book id is extracted only when source is present; without it, the result is null.
        assertNull(EventTracker.extractLinkParam("novelreader://app/book?bookId=7"))
        EventTracker.saveAttributionData("102", "https://landing", null, "fbp1", "ad1")
        val kept = storedLink()!!
        assertEquals("https://landing", kept.eventJson!!.eventSourceUrl)
        assertEquals("fbp1", kept.eventJson!!.userData!!.fbp)
        // A null fbc is stored as an empty string, while the other values are kept as given.
        assertEquals("", kept.eventJson!!.userData!!.fbc)
        assertEquals("ad1", kept.adid)
        // The attribution's book joins the book already pending from the link.
        assertEquals(setOf("7", "102"), EventTracker.getPendingBookIds())
    }

    @Test
    fun anUnlockOfAPendingBookIsReportedOnceWithTheClientAddress() {
        ReaderBackend.start()
        activity
        EventTracker.handleDeepLink(param("novelreader://app/book?source=ad&bookId=103"))
        // Only reports sent after this count are checked.
        val before = ReaderBackend.reports.size
        EventTracker.onBookViewed("101")
        EventTracker.onBookViewed("103")
        StoreStart.settle(2500)
        // Viewing 101, which is not pending, sends nothing, and viewing 103 sends exactly one
        // report.
        assertEquals(before + 1, ReaderBackend.reports.size)
        val report = GsonUtils.fromJson(ReaderBackend.reports.last(), LinkResultParam::class.java)
        assertEquals("ChaptersUnlockSuccess", report.eventJson!!.eventName)
        assertEquals(listOf("103"), report.eventJson!!.customData!!.contentIds)
        assertEquals("127.0.0.1", report.eventJson!!.userData!!.clientIpAddress)
        // 103 is recorded as viewed, which is why viewing it again below sends no second report.
        assertTrue(SPUtils.getInstance().getStringSet(PreferenceKeys.VIEWED_BOOK_IDS).contains("103"))
        EventTracker.onBookViewed("103")
        StoreStart.settle(1000)
        assertEquals(before + 1, ReaderBackend.reports.size)
    }
}
