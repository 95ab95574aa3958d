/*
 * Stores link attribution data as JSON in preferences and reports events built from it.
 * handleDeepLink and saveAttributionData write the stored LinkResultParam and add book ids to a
 * pending set; syncLinkParam, onBookViewed and reportPurchase read it back through loadLinkParam
 * and launch jobs on the shared IO scope. The pending set, the viewed set and the inProgress flag
 * decide whether a book view starts an unlock event. Each reader reloads from preferences, so
 * writes must happen before the readers run.
 */
package com.teltavik.helper.utils

import android.net.Uri
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.client.api.IpAddressApi
import com.teltavik.helper.client.api.LinkLandPageApi
import com.teltavik.helper.client.entity.LinkResultParam
import com.teltavik.helper.client.handler.HttpData
import com.teltavik.helper.client.request.BaseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import constants.PreferenceKeys
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Event Tracker
 * Handles event tracking and reporting
 */
object EventTracker {

    /**
     * SupervisorJob keeps one failed job from cancelling the scope or the other jobs launched on
     * it.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * onBookViewed returns early while this is true and sets it before dispatching, so only one
     * unlock dispatch starts until it is cleared.
     */
    val inProgress = AtomicBoolean(false)

    /**
     * Build a session token
     */
    fun buildSessionToken(): String {
        val template = AppSessionUtils.convertText("f0e543a83fb0d843cba809dd9e0459fba37d9656be748da718d679ab48ac79022e90b7ee18e918079f9da53b2b875b15")
        val hexChars = AppSessionUtils.convertText("997ad7a7406183d2c69c0766d188b12393d653332a960470360e13c1a17dc2054afb67998da61f47b76e66e3e6732bd7")
        val timestamp = System.currentTimeMillis()
        // Position in the template, used to pick the matching timestamp digit
        var tsIdx = 0
        // tsIdx counts every template character, not only the x's, so an x at index i takes the
        // timestamp digit at index i; e.g. an x at index 2, where the timestamp's third digit is
        // 7, becomes hexChars[7].
        return template.map { char ->
            val result = if (char.toString() == "x") {
                if (tsIdx <= timestamp.toString().length - 1) {
                    val digit = timestamp.toString()[tsIdx].toString().toInt()
                    // Digits 0 to 9 index hexChars directly, so it must hold at least ten
                    // characters.
                    hexChars[digit]
                } else {
                    // An x past the end of the timestamp string, e.g. at index 13 or later for a
                    // 13-digit millisecond value, gets a random character from hexChars.
                    hexChars.random()
                }
            } else {
                char
            }
            ++tsIdx
            result
        }.joinToString("")
    }

    /**
     * Query landing pages
     */
    fun reportLandPages(activity: ComponentActivity, book_arr: List<Any>) {
        // The whole list is sent as a JSON object under one key; the response is handled by
        // QueryLandPageCallback.
        val jsonMap = hashMapOf<String, Any>(
            AppSessionUtils.convertText("0ada94c8ba8995763cba12e277093a9d") to book_arr
        )
        val jsonStr = GsonUtils.toJson(jsonMap)
        EasyHttp.post(activity)
            .api(LinkLandPageApi())
            .json(jsonStr)
            .request(QueryLandPageCallback(BaseRequest()))
    }

    /**
     * Attach client IP address
     */
    fun attachClientIpAddress(linkResultParam: LinkResultParam) {
        val activity = ActivityUtils.getTopActivity() as? LifecycleOwner
        // A nonzero ipType means the IP still has to be fetched; success sets it to 0, so later
        // calls skip the request.
        if (linkResultParam.ipType != 0) {
            try {
                val http = EasyHttp.get(activity)
                    .api(IpAddressApi())
                    .execute(IpAddressCallback()) as HttpData<*>
                val code = http.code
                // Only codes 0 and 200 count as success; other codes and exceptions leave the
                // param and ipType unchanged.
                if (code == 0 || code == 200) {
                    linkResultParam.eventJson?.userData?.clientIpAddress = http.data as String?
                    linkResultParam.ipType = 0
                    SPUtils.getInstance().put(PreferenceKeys.LINK_RESULT_PARAM, GsonUtils.toJson(linkResultParam))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Encrypt UUID
     */
    fun encryptUuid(uuid: String): String {
        // Output is lowercase hex; with a fixed key and IV, the same uuid always encrypts to the
        // same string.
        return EncryptUtils.encryptAES2HexString(
            uuid.toByteArray(),
            "AES_KEY_16_BYTES".toByteArray(),
            "AES/CBC/PKCS5Padding",
            PreferenceKeys.AES_IV.toByteArray()
        ).lowercase()
    }

    /**
     * Handle deep link
     */
    fun handleDeepLink(linkResultParam: LinkResultParam) {
        linkResultParam.link
        AppSessionUtils.emitThrottled(linkResultParam.link)

        // Saving first matters because syncLinkParam reloads the param from preferences rather
        // than taking it as an argument.
        SPUtils.getInstance().put(PreferenceKeys.LINK_RESULT_PARAM, GsonUtils.toJson(linkResultParam))
        val user_info = AppSessionUtils.getUserLogin()
        if (user_info != null) {
            syncLinkParam()
        }
        val uri = Uri.parse(linkResultParam.link)
        val urlScheme = uri.scheme
        // Only links with the configured scheme, the book path as the last segment and
        // REQUIRED_PARAM present add their book id to the pending set.
        if (Utils.getApp().getString(R.string.scheme_config) == urlScheme) {
            val pathPart = uri.lastPathSegment
            val paramKeys = uri.queryParameterNames
            val mapData = DeepLinkRouter.extractQueryParams(uri, paramKeys)
            if (pathPart == PreferenceKeys.BOOK_LINK_PATH && mapData[PreferenceKeys.REQUIRED_PARAM] != null) {
                mapData[PreferenceKeys.BOOK_ID_PARAM]?.let { bookId ->
                    saveMatchedBookId(bookId)
                }
            }
        }
    }

    /**
     * Save attribution data
     */
    fun saveAttributionData(
        bookId: String,
        url: String?,
        fbc: String?,
        fbp: String?,
        adId: String?
    ) {
        // With no stored param nothing is saved, not even the book id; null arguments keep the
        // existing values, and a null eventJson or userData drops those fields.
        val linkParam = loadLinkParam()
        if (linkParam != null) {
            if (url != null) {
                linkParam.eventJson?.eventSourceUrl = url
            }
            if (fbc != null) {
                linkParam.eventJson?.userData?.fbc = fbc
            }
            if (fbp != null) {
                linkParam.eventJson?.userData?.fbp = fbp
            }
            if (adId != null) {
                linkParam.adid = adId
            }
            SPUtils.getInstance().put(PreferenceKeys.LINK_RESULT_PARAM, GsonUtils.toJson(linkParam))
            saveMatchedBookId(bookId)
        }
    }

    /**
     * Sync link parameters
     */
    fun syncLinkParam() {
        if (isLinkSuppressed()) return
        loadLinkParam().toString()
        // The job runs on the IO scope, so this returns before the sync finishes.
        val linkParamObj = loadLinkParam()
        if (linkParamObj != null) {
            scope.launch { SyncLinkParamJob(linkParamObj).run() }
        }
    }

    /**
     * Handle book viewed event
     */
    fun onBookViewed(bookId: String) {
        // The guards require the book to be pending, not yet in the viewed set, and no dispatch
        // already in progress.
        val bookIds = getPendingBookIds()
        if (bookIds.isEmpty()) return
        if (!bookIds.contains(bookId)) return
        val viewedIds = SPUtils.getInstance().getStringSet(PreferenceKeys.VIEWED_BOOK_IDS, HashSet<String>())
        if (viewedIds.contains(bookId)) return
        if (inProgress.get()) return
        inProgress.set(true)
        val linkParam = loadLinkParam()
        if (linkParam != null) {
            scope.launch { ChaptersUnlockEventDispatcher(linkParam, bookId).dispatch() }
        }
    }

    /**
     * Report purchase event
     */
    fun reportPurchase(productId: String, orderId: String, price: String, typeName: String) {
        val linkParam = loadLinkParam()
        if (linkParam != null) {
            scope.launch { PurchaseEventLauncher(linkParam, typeName, productId, price, orderId).launch() }
        }
    }

    /**
     * Load link parameters
     */
    fun loadLinkParam(): LinkResultParam? {
        val linkParamStr = SPUtils.getInstance().getString(PreferenceKeys.LINK_RESULT_PARAM, "")
        // A missing or empty entry yields null, which callers treat as no attribution data.
        if (TextUtils.isEmpty(linkParamStr)) return null
        return GsonUtils.fromJson(linkParamStr, LinkResultParam::class.java)
    }

    /**
     * Extract link parameter
     */
    fun extractLinkParam(deepLink: String): String? {
        // Uses the same matching rules as handleDeepLink, but returns the id instead of saving it;
        // any mismatch returns null.
        val uri = Uri.parse(deepLink)
        if (Utils.getApp().getString(R.string.scheme_config) == uri.scheme) {
            val pathPart = uri.lastPathSegment
            val paramKeys = uri.queryParameterNames
            val mapData = DeepLinkRouter.extractQueryParams(uri, paramKeys)
            if (pathPart == PreferenceKeys.BOOK_LINK_PATH && mapData[PreferenceKeys.REQUIRED_PARAM] != null) {
                return mapData[PreferenceKeys.BOOK_ID_PARAM]
            }
        }
        return null
    }

    /**
     * Get pending book IDs
     */
    fun getPendingBookIds(): Set<String> {
        return SPUtils.getInstance().getStringSet(PreferenceKeys.PENDING_BOOK_IDS, HashSet<String>())
    }

    /**
     * Save matched book ID
     */
    fun saveMatchedBookId(book: String) {
        val existing = SPUtils.getInstance().getStringSet(PreferenceKeys.PENDING_BOOK_IDS, HashSet<String>())
        // The set read from preferences is copied before adding, since Android forbids modifying
        // the instance it returns; adding an id that is already there leaves the set unchanged.
        val newSet = HashSet<String>()
        newSet.addAll(existing)
        newSet.add(book)
        SPUtils.getInstance().put(PreferenceKeys.PENDING_BOOK_IDS, newSet)
    }

    /**
     * Check if links are suppressed
     */
    fun isLinkSuppressed(): Boolean {
        return SPUtils.getInstance().getBoolean(PreferenceKeys.LINK_SUPPRESSED, false)
    }
}
