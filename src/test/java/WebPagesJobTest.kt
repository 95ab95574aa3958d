/*
 * Opens the app's web and legal screens and checks where each one leads. A CkWebActivity loads the
 * URL it was started with, and the privacy page's user-data action starts DataListsActivity. The
 * terms page's delete-account link starts MeDelAccountUI only when the page's login extra is true.
 * Started activities are built through StoreStart.next; the policy and terms pages are built
 * directly with Robolectric.
 */
import android.content.Intent
import android.webkit.WebView
import com.teltavik.helper.component.CkWebActivity
import com.teltavik.helper.component.DataListsActivity
import com.teltavik.helper.component.PolicyServiceUI
import com.teltavik.helper.component.MeDelAccountUI
import com.teltavik.helper.component.TermServiceUI
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.LinkAnnotation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J24 web and legal pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebPagesJobTest {
    @Test
    fun webPageLoadsTheUrlItIsGiven() {
        val app = RuntimeEnvironment.getApplication()
        CkWebActivity.start(app, "https://h5.bookshelf.example/help", "Help")
        // StoreStart.next skips other started intents until it finds the CkWebActivity one, then
        // builds the page and lets it settle, so the load has happened before the WebView is read.
        val page = StoreStart.next(CkWebActivity::class.java)
        val web = AppStart.views(page.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("https://h5.bookshelf.example/help", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun privacyPolicyLeadsToTheDataList() {
        // setup() brings the page to resumed before the click is made.
        val policy = Robolectric.buildActivity(PolicyServiceUI::class.java, Intent(RuntimeEnvironment.getApplication(), PolicyServiceUI::class.java)).setup().get()
        StoreStart.settle(500)
        policy.onUserDataClick()
        StoreStart.next(DataListsActivity::class.java)
    }

    @Test
    fun termsLinkDeleteAccountOnlyForASignedInReader() {
        // A guest sign-in gives the session a stored token before either terms page is built.
        StoreStart.signIn()
        // Nothing in the app starts the terms page; its login flag is the extra it reads.
        fun terms(login: Boolean) = Robolectric.buildActivity(TermServiceUI::class.java,
            Intent(RuntimeEnvironment.getApplication(), TermServiceUI::class.java).putExtra("IS_LOGIN_PARAM_FLAG", login)).setup().get()
        fun tapDeleteAccount(page: TermServiceUI) {
            StoreStart.settle(500)
            val text = HomeScreens.texts(page).first { "Delete account" in it }
            // This lookup returns the annotated text itself, because the tap needs that text's
            // link annotations.
            val shown = page.window.decorView.let { root ->
                AppStart.find(root)!!.semanticsOwner.getAllSemanticsNodes(true).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.first { it.text == text }
            }
            // The link the page draws over "Delete account", tapped.
            val link = shown.getLinkAnnotations(0, shown.length).single().item as LinkAnnotation.Clickable
            // single() asserts there is exactly one link, and calling its listener does what a tap
            // on the link does.
            link.linkInteractionListener!!.onClick(link)
            StoreStart.settle(500)
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.clearNextStartedActivities()
        // Started intents were cleared just before this, so a null next intent means this tap with
        // the flag false started nothing.
        tapDeleteAccount(terms(false))
        assertEquals(null, app.nextStartedActivity)
        tapDeleteAccount(terms(true))
        assertEquals(MeDelAccountUI::class.java.name, app.nextStartedActivity.component?.className)
    }
}
