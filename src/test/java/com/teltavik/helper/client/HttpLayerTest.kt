/*
 * Checks the app's HTTP stack as EasyHttpProvider configures it. Several cases put the configured
 * OkHttp client in front of a fake network interceptor. That interceptor records the outgoing
 * request and returns a fixed answer, so both directions of the app's interceptors can be seen.
 * RequestHandler is called directly to check its fallback envelope. The last case drives
 * InitRequest against ReaderBackend and polls the main looper for its callback.
 */
package com.teltavik.helper.client

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.measurement.tasks.ShareHelper
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.teltavik.backend.ReaderBackend
import com.teltavik.helper.client.bean.ConfigItem
import com.teltavik.helper.client.bean.UserLogin
import com.teltavik.helper.client.handler.EasyHttpProvider
import com.teltavik.helper.client.handler.HttpData
import com.teltavik.helper.client.handler.RequestHandler
import com.teltavik.helper.client.request.BaseRequest
import com.teltavik.helper.client.request.BookGroupDetailRequest
import com.teltavik.helper.client.request.InitRequest
import com.google.gson.Gson
import constants.PreferenceKeys
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The HTTP layer as the app wires it: interceptors, RequestHandler, and request classes over EasyHttp. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpLayerTest {
    /**
     * The media type is used for both fake answers and request bodies; the body case checks that
     * it survives the rewrite.
     */
    private val json = "application/json".toMediaType()

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        EasyHttpProvider.getInstance().initEasyOkHttp()
        // The stored login's token, tok-1, is what the header check in the first case reads back
        // out.
        SPUtils.getInstance().put(PreferenceKeys.KEY_USER_LOGIN, Gson().toJson(UserLogin("tok-1", false, null)))
    }

    /** The app's interceptor chain in front of a fake network that answers [answer] and keeps the request. */
    private fun call(request: Request, answer: String, sent: Array<Request?>): String {
        // newBuilder keeps the app's interceptors, and addInterceptor appends the fake one after
        // them. The fake therefore sees the request as the app's chain leaves it, and its answer
        // passes back through that chain.
        val client = EasyConfig.getInstance().client.newBuilder().addInterceptor(Interceptor { chain ->
            sent[0] = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toResponseBody(json)).build()
        }).build()
        // execute runs on the test thread, so the returned text is the answer after the app's
        // interceptors have handled it.
        return client.newCall(request).execute().body!!.string()
    }

    @Test
    fun interceptorsEncryptHeaderQueryAndBodyAndDecryptTheAnswer() {
        val sent = arrayOfNulls<Request>(1)
        val reply = """{"code":0,"msg":"","data":"ok"}"""
        // The answer is handed over already encrypted; got equal to reply shows the chain
        // decrypted it.
        val got = call(Request.Builder().url("http://h.test/p?bookId=7&k=a").build(), ShareHelper.encryptToHex(reply, ""), sent)
        assertEquals(reply, got)
        assertEquals("bookId=7&k=a", ShareHelper.decryptWithDefaultIv(sent[0]!!.url.query!!))
        // The KEY_TOKEN header holds hex of AES-CBC ciphertext under the header key and default
        // IV. Decoded, it is a JSON object whose KEY_TOKEN field is the stored tok-1.
        val header = sent[0]!!.header(PreferenceKeys.KEY_TOKEN)!!
        val head = ShareHelper.decryptAesCbc(PreferenceKeys.HEADER_ENCRYPT_KEY, PreferenceKeys.defaultIV, ShareHelper.hexToBytes(header))
        assertEquals("tok-1", JsonParser.parseString(head).asJsonObject[PreferenceKeys.KEY_TOKEN].asString)

        val body = """{"bookId":"7","name":"a b"}"""
        call(Request.Builder().url("http://h.test/p").post(body.toRequestBody(json)).build(), reply, sent)
        // Writing the body into a Buffer reads exactly what would go out on the wire.
        val buffer = Buffer().also { sent[0]!!.body!!.writeTo(it) }
        assertEquals(body, ShareHelper.decryptWithDefaultIv(buffer.readUtf8()))
        assertEquals(json.subtype, sent[0]!!.body!!.contentType()!!.subtype)

        // A JSON body keeps its plus and percent signs, a query its second "?", and an empty answer reads as empty.
        val signs = """{"text":"1+1 is 100%"}"""
        call(Request.Builder().url("http://h.test/p").post(signs.toRequestBody(json)).build(), reply, sent)
        assertEquals(signs, ShareHelper.decryptWithDefaultIv(Buffer().also { sent[0]!!.body!!.writeTo(it) }.readUtf8()))
        call(Request.Builder().url("http://h.test/p?q=why?").build(), reply, sent)
        assertEquals("q=why?", ShareHelper.decryptWithDefaultIv(sent[0]!!.url.query!!))
        assertEquals("", call(Request.Builder().url("http://h.test/p").build(), "", sent))
    }

    @Test
    fun sessionEndingCodesRelaunchTheApp() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // A plain, unencrypted answer with code 5 starts no activity.
        call(Request.Builder().url("http://h.test/p").build(), """{"code":5,"msg":"x"}""", arrayOfNulls(1))
        assertNull(app.nextStartedActivity)
        // Each of these codes, sent encrypted, must start a launcher-category intent.
        // nextStartedActivity also consumes the intent, so each pass checks only its own start.
        for (code in listOf(10007, 1001002)) {
            call(Request.Builder().url("http://h.test/p").build(), ShareHelper.encryptToHex("""{"code":$code,"msg":"x"}""", ""), arrayOfNulls(1))
            assertTrue(app.nextStartedActivity.hasCategory("android.intent.category.LAUNCHER"))
        }
    }

    @Test
    fun requestHandlerAnswersErrorsWithTheCode500Envelope() {
        // The type is HttpData of UserLogin, so requestSuccess parses data into a UserLogin, as
        // the token check shows.
        val type = TypeToken.getParameterized(HttpData::class.java, UserLogin::class.java).type
        fun handle(code: Int, text: String): HttpData<*> = RequestHandler().requestSuccess(EasyHttp.get(null),
            Response.Builder().request(Request.Builder().url("http://h.test/").build()).protocol(Protocol.HTTP_1_1)
                .code(code).message("m").body(text.toResponseBody(json)).build(), type) as HttpData<*>
        val ok = handle(200, """{"code":0,"msg":"","data":{"token":"t","isRegister":true}}""")
        assertEquals("t", (ok.data as UserLogin).token)
        // A 502 status and a body that is not JSON both come back as an envelope with code 500 and
        // msg "request error".
        for (error in listOf(handle(502, """{"code":0}"""), handle(200, "{not json"))) {
            assertEquals(500, error.code)
            assertEquals("request error", error.msg)
        }
    }

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    private class Outcome : BaseRequest.OnResponseCallback {
        var result: String? = null
        override fun <T> onSuccess(detail: T) {
            // A success off the main looper is recorded as "off main", so the expected string
            // proves both the thread and the parsed ConfigItem version.
            result = if (Looper.myLooper() == Looper.getMainLooper()) "success ${(detail as ConfigItem).version}" else "off main"
        }
        override fun onFailed() {
            result = "failed"
        }
    }

    /**
     * This idles the main looper every 20 ms until the outcome is set or the given seconds pass.
     * Null means no callback arrived.
     */
    private fun await(outcome: Outcome, seconds: Int = 10): String? {
        val end = System.currentTimeMillis() + seconds * 1000
        while (outcome.result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return outcome.result
    }

    @Test
    fun requestCallbacksArriveOnTheMainThreadWhileTheOwnerLives() {
        val base = ReaderBackend.start()
        val success = Outcome()
        InitRequest(Owner()).onInit(success)
        assertEquals("success 1.1.4", await(success))
        // The sync variant returns its result directly, with no callback to wait for.
        assertNotNull(BookGroupDetailRequest(Owner()).getBookGroupDetailBySync(1, 1, true))

        // Points the base URL at a path under the backend that this case expects to fail, so
        // onInit must end in onFailed.
        System.setProperty(EasyHttpProvider.BASE_URL_PROPERTY, base + "missing/")
        val unknown = Outcome()
        InitRequest(Owner()).onInit(unknown)
        assertEquals("failed", await(unknown))

        // The URL is restored before the last case, so a missing answer there comes from the
        // destroyed owner rather than from a failing request, which would set "failed".
        System.setProperty(EasyHttpProvider.BASE_URL_PROPERTY, base)
        val owner = Owner()
        val dropped = Outcome()
        InitRequest(owner).onInit(dropped)
        // The owner is destroyed right after the call and before the looper is idled. The answer
        // is then never delivered, and the three-second wait returns null.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertNull(await(dropped, 3))
    }
}
