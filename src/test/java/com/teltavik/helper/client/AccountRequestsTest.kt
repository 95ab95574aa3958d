/*
 * Drives the app's account request classes against ReaderBackend under a plain android
 * Application. Each case clears the stored preferences and runs a request with a callback. It
 * polls the main looper until that callback arrives, then checks what AppSessionUtils reads back
 * or what the backend keeps. Every request in these cases is given the same lifecycle owner.
 */
package com.teltavik.helper.client

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.backend.ReaderBackend
import com.teltavik.helper.client.bean.UserPrefTag
import com.teltavik.helper.client.handler.EasyHttpProvider
import com.teltavik.helper.client.request.BaseRequest
import com.teltavik.helper.client.request.EmailLoginRequest
import com.teltavik.helper.client.request.EmailRegisterRequest
import com.teltavik.helper.client.request.EmailResetRequest
import com.teltavik.helper.client.request.LoginRequest
import com.teltavik.helper.client.request.LogoutRequest
import com.teltavik.helper.client.request.PrefNickRequest
import com.teltavik.helper.utils.AppSessionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import constants.PreferenceKeys
import java.io.File

/** The account jobs' requests (sign-in, email account, password reset, onboarding, deletion) against ReaderBackend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRequestsTest {
    /**
     * createUnsafe skips the registry's main-thread checks, and the state is set to RESUMED once
     * and never changed, so the requests always see a live owner.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUp() {
        // The app context must be set before SPUtils or the HTTP client are used; then the backend
        // is started and the client configured for every case.
        Utils.init(RuntimeEnvironment.getApplication())
        ReaderBackend.start()
        EasyHttpProvider.getInstance().initEasyOkHttp()
    }

    /** Idles the main looper until [done] holds (callbacks arrive there), at most 10 s. */
    private fun await(done: () -> Boolean) {
        // Callbacks are posted to the main looper, which Robolectric runs only when idled. On a
        // 10-second timeout this returns quietly and leaves the failure to the next assertion.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private class Outcome : BaseRequest.OnResponseCallback {
        var result: String? = null
        /**
         * The detail is ignored: only which of the two callbacks fired is kept.
         */
        override fun <T> onSuccess(detail: T) { result = "success" }
        override fun onFailed() { result = "failed" }
    }

    /**
     * Gives "success" or "failed", or null if no callback came in time.
     */
    private fun run(block: (Outcome) -> Unit): String? = Outcome().also { o -> block(o); await { o.result != null } }.result

    /**
     * Clears the whole default SPUtils store, so AppSessionUtils finds neither a stored login nor
     * an account.
     */
    private fun signOut() = SPUtils.getInstance().clear()

    @Test
    fun guestSignInKeepsTheLoginAndTheAccount() {
        signOut()
        assertEquals("success", run { LoginRequest(owner).onVisitorLogin(it) })
        assertNotNull(AppSessionUtils.getUserLogin())
        // The login is stored by the time onSuccess runs, but the account can arrive later, hence
        // this second wait.
        await { AppSessionUtils.getUserAccount() != null }
        assertNotNull(AppSessionUtils.getUserAccount())
    }

    @Test
    fun emailSignUpThenSignInAndAWrongPassword() {
        signOut()
        // EmailAuthAction's form: (email, "", password)
        assertEquals("success", run { EmailRegisterRequest(owner).emailRegister("reader@mail.example", "", "secret12", it) })
        assertNotNull(AppSessionUtils.getUserLogin())
        signOut()
        // signOut just before this means a login found afterwards could only come from this
        // wrong-password attempt.
        assertEquals("failed", run { EmailLoginRequest(owner).emailLogin("reader@mail.example", "", "wrong-pass", it) })
        // One more idle lets a toast posted after the callback show up.
        ShadowLooper.idleMainLooper()
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertNull(AppSessionUtils.getUserLogin())
        assertEquals("success", run { EmailLoginRequest(owner).emailLogin("reader@mail.example", "", "secret12", it) })
        assertNotNull(AppSessionUtils.getUserLogin())
    }

    @Test
    fun resetCodeForAnUnregisteredEmailAnswers1002005() {
        var failure: Int? = null
        EmailResetRequest(owner).queryCode("nobody@mail.example", object : EmailResetRequest.OnCallback {
            override fun onSuccess() {}
            override fun onFailed(code: Int, errorMsg: String?) { failure = code }
        })
        await { failure != null }
        // The failure code is compared as given, and the backend keeps no code for that address.
        assertEquals(1002005, failure)
        assertNull(ReaderBackend.codeFor("nobody@mail.example"))
    }

    @Test
    fun onboardingSavesTheNicknameAndThePickedTags() {
        signOut()
        run { LoginRequest(owner).onVisitorLogin(it) }
        await { AppSessionUtils.getUserAccount() != null }
        var tags: List<UserPrefTag>? = null
        PrefNickRequest(owner).getAllPrefTagLists { tags = it }
        await { tags != null }
        assertTrue(tags!!.isNotEmpty())
        var saved: Int? = null
        // take(2) saves at most the first two tag ids; both saves here are expected to answer 0.
        PrefNickRequest(owner).saveUserPrefTagLists(tags!!.take(2).map { it.id }) { saved = it }
        await { saved != null }
        assertEquals(0, saved)
        var named: Int? = null
        PrefNickRequest(owner).saveNickName("Neo") { named = it }
        await { named != null }
        assertEquals(0, named)
    }

    @Test
    fun deletingTheAccountDeletesItsCachesAndTheServerForgetsIt() {
        signOut()
        run { LoginRequest(owner).onVisitorLogin(it) }
        // The cache file is written only after sign-in is requested, so the logout below is what
        // must empty the directory.
        val cache = File(Utils.getApp().cacheDir, PreferenceKeys.ACCOUNT_CACHE_DIR).apply { mkdirs() }
        File(cache, "account.json").writeText("{}")
        assertEquals("success", run { LogoutRequest(owner).logoutAccount(it) })
        assertTrue(cache.list()!!.isEmpty())
        // the server forgot the account: refreshing it stores nothing
        SPUtils.getInstance().remove(PreferenceKeys.userInfoKey)
        // With the cached account removed, getUserAccount is null afterwards only if this refresh
        // stored nothing.
        var refreshed = false
        LogoutRequest(owner).refreshAccInfo(owner) { refreshed = true }
        await { refreshed }
        assertNull(AppSessionUtils.getUserAccount())
    }
}
