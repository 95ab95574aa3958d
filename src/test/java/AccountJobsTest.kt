/*
 * Robolectric tests that drive the account flows through the real screens. Each test starts from a
 * wiped preference store and a reset ReaderBackend, launches AppLaunchUI, and moves on by acting
 * on Compose semantics nodes and taking the next started activity. The companion finds nodes by
 * text where labels are readable and by position where they are not, then clicks or types through
 * semantics actions and runs the main looper. The helpers build on each other (loginScreen, then
 * emailScreen, then signUp and register), so a layout change on one screen shifts every test that
 * passes through it.
 */
import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.blankj.utilcode.util.SPUtils
import com.teltavik.backend.ReaderBackend
import com.teltavik.helper.client.bean.UserPrefTag
import com.teltavik.helper.client.request.PrefNickRequest
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.component.EmailAppActivity
import com.teltavik.helper.component.EmailCheckDialogUI
import com.teltavik.helper.component.EmailSaveDialogUI
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.component.LoginActivity
import com.teltavik.helper.component.MeAppActivity
import com.teltavik.helper.component.MeDelAccountUI
import com.teltavik.helper.component.NickPrefSaveActivity
import com.teltavik.helper.component.ProgressUIActivity
import com.teltavik.helper.component.RecommendPageUI
import com.teltavik.helper.component.ResetPwdConversationUI
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.DeepLinkRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The account jobs J2 (login screen), J3 (email), J4 (reset password), J21 (bind / verify email),
 * J22 (delete account) and J5 (onboarding), each reached from AppLaunchUI as a user reaches it.
 * Hidden labels (Skip, Sign up, Submit, ...) show what the app's decrypt yields, so those controls
 * are found by place. The app's hidden JSON keys all read "" here (shared/PROTOCOL.md), so a
 * multi-field body reaches the server as its last field: the email tests use an address as its
 * own password, which keeps email and password one value.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [NoCredentialManager::class])
class AccountJobsTest {
    /**
     * Passes the sign-up checks: it has a valid address format and 8 characters, inside the 6–20
     * password range.
     */
    private val address = "ab@cd.ef"

    @Before
    fun newInstall() {
        // Clears any stored login and consent, so each test starts as a new install and no login
        // from an earlier test carries over.
        SPUtils.getInstance().clear()
        ReaderBackend.start()
        ReaderBackend.reset()
        // the config under which the launch opens the login screen and then the onboarding
        ReaderBackend.firstLoginPageOpen = true
        ReaderBackend.preferencePageOpen = true
    }

    @After
    fun defaults() {
        // me() switches preferencePageOpen off, so putting both flags back here keeps later tests
        // on the defaults.
        ReaderBackend.firstLoginPageOpen = false
        ReaderBackend.preferencePageOpen = true
    }

    /** AppLaunchUI from the launcher, consent given, then the login screen it opens. */
    private fun loginScreen(): LoginActivity {
        // setup() takes the activity through create, start and resume.
        val launch = Robolectric.buildActivity(AppLaunchUI::class.java, AppStart.launcherIntent()).setup().get()
        StoreStart.settle(500)
        AppStart.clickText(launch, "Agree") // a new install is asked once
        StoreStart.settle(2000)
        return StoreStart.next(LoginActivity::class.java)
    }

    /** Login screen → "More Login Methods" → the email icon. */
    private fun emailScreen(): EmailAppActivity {
        val login = loginScreen()
        click(login, "More Login Methods")
        // icons are ordered left to right: index 0 is the email icon and 1 is Google.
        click(icons(login)[0])
        return StoreStart.next(EmailAppActivity::class.java)
    }

    /** The sign-up tab with the three fields filled. */
    private fun signUp(email: EmailAppActivity, vararg values: String) {
        // The index holds only while no other unlabelled clickable sits above or between the tabs.
        click(unlabelled(email).sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))[1]) // the Sign up tab
        StoreStart.settle(1000)
        // Field i is the i-th text field from the top: email, password, confirmation.
        values.forEachIndexed { i, v -> type(email, i, v) }
    }

    private fun register(): EmailAppActivity {
        val email = emailScreen()
        // The same address goes into all three fields, so the confirmation matches and the
        // password passes the length check.
        signUp(email, address, address, address)
        click(button(email))
        return email
    }

    @Test
    fun guestSkipSignsInAndOpensTheOnboarding() {
        val login = loginScreen()
        // skip is the lowest unlabelled clickable on screen, and tapping it signs in as a guest.
        click(skip(login))
        StoreStart.next(NickPrefSaveActivity::class.java)
        assertTrue(login.isFinishing)
        assertTrue(AppSessionUtils.getUserLogin()!!.isRegister)
        // Pins loginType at 6 for the Skip path.
        assertEquals(6, AppSessionUtils.getUserAccount()!!.loginType)
    }

    @Test
    fun googleAndFacebookFailuresKeepTheLoginScreen() {
        val login = loginScreen()
        // Counting toasts rather than reading their text lets the check hold whatever the notice
        // says.
        val before = ShadowToast.shownToastCount()
        click(login, "Login with Facebook") // no Facebook app here: the app's own notice
        StoreStart.settle(300)
        assertEquals(before + 1, ShadowToast.shownToastCount())
        click(login, "More Login Methods")
        click(icons(login)[1]) // Google: Credential Manager finds no account
        StoreStart.settle(2000)
        assertEquals("Google Sign In failed,No credential", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        // Neither failure stored a login.
        assertNull(AppSessionUtils.getUserLogin())
    }

    @Test
    fun emailSignUpRegistersAndMovesOn() {
        register()
        StoreStart.next(NickPrefSaveActivity::class.java)
        assertTrue(AppSessionUtils.getUserLogin()!!.isRegister)
        assertEquals(address, AppSessionUtils.getUserAccount()!!.email)
    }

    @Test
    fun signUpFieldChecksHoldTheButtonUntilAllPass() {
        val email = emailScreen()
        // Each value breaks one rule: no domain, 5 characters (under 6), and a confirmation that
        // differs.
        signUp(email, "reader@", "12345", "12346")
        assertTrue(texts(email).containsAll(listOf("Please enter the correct formats.", "Password must be 6–20 Characters.",
            "Two passwords you entered differ")))
        assertTrue(disabled(button(email)))
        type(email, 0, "reader@example.com")
        type(email, 1, "123456")
        // Two fixed fields are not enough, because the confirmation still reads 12346.
        assertTrue(disabled(button(email)))
        type(email, 2, "123456")
        // Messages are matched by their first word, so all three must be gone.
        assertFalse(texts(email).any { it.startsWith("Please") || it.startsWith("Password") || it.startsWith("Two") })
        assertFalse(disabled(button(email)))
    }

    @Test
    fun emailSignInWithAWrongPasswordStaysOnTheForm() {
        register()
        StoreStart.next(NickPrefSaveActivity::class.java)
        // Clearing preferences logs out locally while ReaderBackend keeps the account, so the same
        // address can sign in again.
        SPUtils.getInstance().clear()
        val email = emailScreen()
        type(email, 0, address)
        type(email, 1, "wrong-password")
        click(button(email))
        StoreStart.settle()
        assertNull(AppSessionUtils.getUserLogin())
        assertFalse(email.isFinishing)
        // The right password is the address itself, as register typed it.
        type(email, 1, address)
        click(button(email))
        StoreStart.next(NickPrefSaveActivity::class.java) // preferences not yet saved on this install
    }

    private fun resetScreen(): ResetPwdConversationUI {
        val email = emailScreen()
        click(email, "Forgot Password?")
        return StoreStart.next(ResetPwdConversationUI::class.java)
    }

    /** Types into the chat's bottom field and taps its send icon. */
    private fun send(a: Activity, text: String) {
        // The bottom field is the last one in top order.
        type(a, fields(a).size - 1, text)
        // The score right + 10·bottom favours the lowest node, then the rightmost. A node at right
        // 340, bottom 600 scores 6340 and beats one at right 360, bottom 500 (5360).
        click(unlabelled(a).maxBy { it.boundsInRoot.right + it.boundsInRoot.bottom * 10 })
        StoreStart.settle()
    }

    @Test
    fun resetPasswordSendsACodeAndSignsIn() {
        register()
        StoreStart.next(NickPrefSaveActivity::class.java)
        // Kept to show later that the reset signs into the same account.
        val token = AppSessionUtils.getUserLogin()!!.token
        SPUtils.getInstance().clear()
        val reset = resetScreen()
        send(reset, address)
        val code = ReaderBackend.codeFor(address)!!
        // 1 while the resend countdown runs; resendCountdownRunsTwoMinutes shows it dropping to 0.
        assertEquals(1, reset.countdownState.intValue)
        // The fields are code, new password and confirmation; mismatched passwords keep the button
        // disabled, matching ones enable it.
        listOf(code, "newpass1", "newpass2").forEachIndexed { i, v -> type(reset, i, v) }
        assertTrue(disabled(button(reset)))
        listOf(code, "newpass1", "newpass1").forEachIndexed { i, v -> type(reset, i, v) }
        assertFalse(disabled(button(reset)))
        click(button(reset))
        StoreStart.next(HomeComposeActivity::class.java)
        // The code is spent once it has been used.
        assertNull(ReaderBackend.codeFor(address))
        // The same token shows the reset signed into the account that register made.
        assertEquals(token, AppSessionUtils.getUserLogin()!!.token)
    }

    @Test
    fun resetForAnUnregisteredAddressSaysSoAndAsksAgain() {
        val reset = resetScreen()
        send(reset, "nobody@example.com")
        // No code is issued for an unknown address.
        assertNull(ReaderBackend.codeFor("nobody@example.com"))
        val last = reset.messages.takeLast(2)
        assertTrue(last.all { it.msgType == 2 })
        assertEquals(0, reset.countdownState.intValue)
        send(reset, "not an address")
        // The invalid address adds a message of type 1 followed by two of type 2.
        assertEquals(listOf(1, 2, 2), reset.messages.takeLast(3).map { it.msgType })
    }

    @Test
    fun resendCountdownRunsTwoMinutes() {
        register()
        StoreStart.next(NickPrefSaveActivity::class.java)
        SPUtils.getInstance().clear()
        val reset = resetScreen()
        send(reset, address)
        assertEquals(1, reset.countdownState.intValue)
        // Idling the looper moves Robolectric's clock; 55..60 allows for time that passed before
        // the countdown began.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(reset.remainingSecondsState.value.intValue in 55..60)
        // 121 s in all passes the two-minute mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(0, reset.countdownState.intValue)
    }

    /** Signs up with email under a config without onboarding, then Home → Me. */
    private fun me(): MeAppActivity {
        // Without the onboarding, register lands straight on Home.
        ReaderBackend.preferencePageOpen = false
        register()
        click(StoreStart.next(HomeComposeActivity::class.java), "Me")
        return StoreStart.next(MeAppActivity::class.java)
    }

    @Test
    fun bindEmailSavesTheAddressThenOffersToVerifyIt() {
        val me = me()
        me.onVerifyEmailClick()
        StoreStart.settle()
        // single() fails if more than one dialog shows, so each step must close the dialog before
        // it.
        val check = AppStart.dialogs(me).single() as EmailCheckDialogUI
        assertEquals(address, check.emailState.value)
        click(button(me)) // Verify now
        StoreStart.settle()
        val save = AppStart.dialogs(me).single() as EmailSaveDialogUI
        // While a dialog shows, nodes reads the dialog's window, so field 0 is the dialog's field.
        type(me, 0, "new@cd.ef")
        click(button(me)) // Save
        StoreStart.settle()
        assertEquals("Save successfully", ShadowToast.getTextOfLatestToast())
        assertFalse(save.isAdded)
        // The save dialog is gone and a new check dialog shows the saved address.
        assertEquals("new@cd.ef", (AppStart.dialogs(me).single() as EmailCheckDialogUI).emailState.value)
    }

    @Test
    fun deleteAccountCountsDownLogsOutAndReturnsToLogin() {
        val login = loginScreen()
        click(skip(login))
        val nick = StoreStart.next(NickPrefSaveActivity::class.java)
        val token = AppSessionUtils.getUserLogin()!!.token
        DeepLinkRouter.handleDeepLink(nick, "novelreader://app/route?page=delete_account", false)
        StoreStart.settle()
        // Robolectric only records started intents, so the screen the router asked for is built by
        // hand from that intent.
        val screen = Robolectric.buildActivity(MeDelAccountUI::class.java, nextStarted()).setup()
        val del = screen.get()
        send(del, "yes")
        assertTrue(texts(del).any { it.startsWith("OK, we have received your request and will delete it in ") })
        // Still logged in until the 5 s countdown ends.
        assertNotNull(AppSessionUtils.getUserLogin())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val again = StoreStart.next(LoginActivity::class.java)
        assertNull(AppSessionUtils.getUserLogin())
        assertTrue(del.isFinishing)
        screen.pause().stop().destroy() // as the system ends the finished screen
        // the server forgot the visitor: skipping again on this device makes a new one
        click(skip(again))
        StoreStart.settle(4000)
        assertTrue(AppSessionUtils.getUserLogin()!!.isRegister)
        // A different token shows that a new guest account was made.
        assertFalse(token == AppSessionUtils.getUserLogin()!!.token)
    }

    @Test
    fun onboardingSavesPreferencesAndEndsOnHome() {
        val login = loginScreen()
        click(skip(login))
        val nick = StoreStart.next(NickPrefSaveActivity::class.java)
        send(nick, "Ann")
        assertTrue(texts(nick).contains("Nice to meet you, Ann!"))
        // Two interest chips; the test expects tag ids 2 and 8 to be saved for them.
        click(nick, "Magic")
        click(nick, "Heist")
        click(unlabelled(nick).maxBy { it.size.width }) // Submit, the wide button under the chips
        StoreStart.next(ProgressUIActivity::class.java)
        StoreStart.settle(5000)
        val rec = StoreStart.next(RecommendPageUI::class.java)
        var picked = emptyList<Int>()
        // Reads the tags back through the app's own request and keeps those whose state is 1.
        PrefNickRequest(null).getAllPrefTagLists { list -> picked = list.filter { it.state == 1 }.map(UserPrefTag::id) }
        StoreStart.settle()
        assertEquals(listOf(2, 8), picked.sorted())
        // Start reading is the topmost unlabelled clickable.
        click(unlabelled(rec).minBy { it.boundsInRoot.top }) // Start reading
        val intent = nextStarted()!!
        assertEquals(HomeComposeActivity::class.java.name, intent.component!!.className)
        // 0 is the fallback if the extra is missing, so 19 must really have been sent.
        assertEquals(19, intent.getIntExtra("PARAM_ROUTE_TYPE", 0))
    }

    companion object {
        /** Nodes of the top dialog if one shows, else of the activity's own window. */
        fun nodes(a: Activity): List<SemanticsNode> {
            // Uses the last dialog that has a window, otherwise the activity's decor view.
            val root = AppStart.dialogs(a).lastOrNull()?.dialog?.window?.decorView ?: a.window.decorView
            val w = a.window.decorView.width.toFloat()
            // Merging is on, so a child's text lands on its clickable parent node.
            return AppStart.find(root)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
                .filter { it.boundsInRoot.left >= 0 && it.boundsInRoot.left < w } // pages beside the pager's are off screen
        }

        /**
         * Text plus content description; a node with neither gives an empty list.
         */
        private fun labels(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

        fun texts(a: Activity) = nodes(a).flatMap { labels(it) }

        /** Clickables that show no readable word (hidden labels, icons). */
        fun unlabelled(a: Activity) = nodes(a).filter {
            // Text fields are excluded by their SetText action, along with anything that has a
            // non-blank label.
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null &&
                labels(it).all(String::isBlank)
        }

        /**
         * Sorted top to bottom, which is the index type() uses.
         */
        fun fields(a: Activity) = nodes(a).filter { it.config.getOrNull(SemanticsActions.SetText) != null }.sortedBy { it.boundsInRoot.top }

        /**
         * Compose marks a disabled control with the Disabled property.
         */
        fun disabled(n: SemanticsNode) = n.config.contains(SemanticsProperties.Disabled)

        fun click(n: SemanticsNode) {
            // Calls the click action directly, then runs the main looper's pending work before
            // settling.
            n.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            StoreStart.settle(800)
        }

        /**
         * Climbs from the labelled node to the nearest ancestor with a click action; first throws
         * if no node shows the text.
         */
        fun click(a: Activity, text: String) = click(nodes(a).first { labels(it).contains(text) }.let { node ->
            generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        })

        fun type(a: Activity, index: Int, text: String) {
            // SetText replaces the whole content, so typing into a field again overwrites it
            // rather than appending.
            fields(a)[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            StoreStart.settle(300)
        }

        /** The form's main button: the unlabelled clickable that starts lowest. */
        fun button(a: Activity) = unlabelled(a).maxBy { it.boundsInRoot.top }

        /** Skip, in the login screen's bottom corner. */
        fun skip(a: Activity) = unlabelled(a).maxBy { it.boundsInRoot.bottom }

        /** The email and Google icons that "More Login Methods" reveals, left to right. */
        fun icons(a: Activity) = unlabelled(a).filter { it.boundsInRoot.bottom < skip(a).boundsInRoot.top }.sortedBy { it.boundsInRoot.left }

        /**
         * The next intent the app asked to start, which Robolectric records instead of launching.
         */
        fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }
}
