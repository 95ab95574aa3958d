/*
 * Routes incoming app links. handleDeepLink first checks the enable, disable and reset markers,
 * which only set three LiveData flags. Other links must use the app's own scheme and are then
 * dispatched on their last path segment. Query parameters are flattened to their first value and
 * passed to the route, action, browser or in-app web handler, which starts activities, opens
 * external views or posts to LiveData. The rating and social actions report to the server through
 * one shared CmdActionRequest, which is rebound to the top activity each time it is fetched.
 */
package com.teltavik.helper.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.client.request.CmdActionRequest
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.BuyComposeActivity
import com.teltavik.helper.component.CkWebActivity
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.component.LoginActivity
import com.teltavik.helper.component.MeDelAccountUI
import constants.PreferenceKeys
import java.util.HashMap

object DeepLinkRouter {

    /**
     * Shared by every action handler; obtain it through getCmdActionRequest so its lifecycle owner
     * is current.
     */
    @JvmField
    val cmdActionRequest = CmdActionRequest()

    /**
     * One-shot signals for observing screens. The dialog, share and login flags get booleans from
     * marker links, and refresh gets the refresh route name; bookLiveData is not posted to in this
     * object.
     */
    @JvmField
    val bookLiveData = OneMutableLiveData<Any?>()
    @JvmField
    val refreshLiveData = OneMutableLiveData<Any?>()
    @JvmField
    val dialogLiveData = OneMutableLiveData<Any?>()
    @JvmField
    val shareLiveData = OneMutableLiveData<Any?>()
    @JvmField
    val loginLiveData = OneMutableLiveData<Any?>()

    /**
     * isOwnHost uses only the host part of these two addresses.
     */
    @JvmField
    val homeWebUrl: String =
        "https://h5.bookshelf.example/" + PreferenceKeys.HOME_PAGE_PATH
    @JvmField
    val secondWebUrl: String =
        "https://h5.bookshelf.example/" + PreferenceKeys.SECOND_PAGE_PATH

    /**
     * 处理深度链接的入口方法。
     * @param context 上下文
     * @param link 链接字符串
     * @param linkFlag 是否为链接标志
     * @return 是否成功处理
     */
    @JvmStatic
    fun handleDeepLink(context: Context, link: String?, linkFlag: Boolean): Boolean {
        // Returns true only when a scheme link passes through the dispatch without throwing, even
        // if no path matched. Marker links, null or empty links, and links with another scheme
        // return false.
        var handled = false
        if (link != null && !TextUtils.isEmpty(link)) {
            val enableLink = PreferenceKeys.LINK_ENABLE
            val isEnableLink = link.contains(enableLink)
            // A link containing the enable or disable marker skips routing and falls through to
            // the flag update below.
            if (!isEnableLink && !link.contains(PreferenceKeys.LINK_DISABLE)) {
                // A reset link sets all three flags to true and reports the link as not handled.
                if (link.contains(PreferenceKeys.LINK_RESET)) {
                    dialogLiveData.postValue(true)
                    shareLiveData.postValue(true)
                    loginLiveData.postValue(true)
                    return false
                }

                val uri = Uri.parse(link)
                val scheme = uri.scheme

                // The scheme must equal the scheme_config string exactly, or the link is rejected.
                if (context.getString(R.string.scheme_config) != scheme) {
                    return false
                }
                try {
                    val queryNames = uri.queryParameterNames
                    val queryParams = extractQueryParams(uri, queryNames)

                    // An unknown last segment matches no branch, yet handled still becomes true.
                    when (uri.lastPathSegment) {
                        PreferenceKeys.PATH_ROUTE -> handleRouteAction(context, queryParams, linkFlag)
                        PreferenceKeys.PATH_ACTION -> handleExternalAction(context, queryParams)
                        PreferenceKeys.PATH_BROWSER -> openUrlWithParams(context, queryParams)
                        PreferenceKeys.PATH_WEB -> {
                            val url = queryParams["url"]
                            // Only http or https addresses open in the in-app web screen; anything
                            // else is ignored without notice.
                            if (url != null && URLUtil.isNetworkUrl(url)) {
                                CkWebActivity.start(context, url, "")
                            }
                        }
                    }
                    handled = true
                } catch (ignore: Exception) {
                }
                return handled
            }
            // At this point the link holds at least one marker. enabled is true only when the
            // enable marker is present; for example, a disable-only link posts false to all three
            // flags.
            val enabled = link.contains(enableLink)
            dialogLiveData.postValue(enabled)
            shareLiveData.postValue(enabled)
            loginLiveData.postValue(enabled)
        }
        return false
    }

    /**
     * 处理路由动作
     */
    @JvmStatic
    fun handleRouteAction(context: Context, queryParams: HashMap<String, String>, linkFlag: Boolean) {
        // A missing or unknown route key does nothing.
        when (queryParams[PreferenceKeys.ROUTE_KEY]) {
            PreferenceKeys.ROUTE_BOOK -> {
                try {
                    val book = queryParams[PreferenceKeys.PARAM_BOOK_ID]
                    val type = queryParams[PreferenceKeys.PARAM_TYPE]
                    if (book != null) {
                        // Attribution fields are saved only for the attribution type, and before
                        // the id is parsed, so they are saved even when the book page then fails
                        // to open.
                        if (type == PreferenceKeys.TYPE_ATTRIBUTION) {
                            val source: String? = queryParams[PreferenceKeys.PARAM_SOURCE]
                            val medium: String? = queryParams[PreferenceKeys.PARAM_MEDIUM]
                            val adset: String? = queryParams[PreferenceKeys.PARAM_ADSET]
                            val ad: String? = queryParams[PreferenceKeys.PARAM_AD]
                            EventTracker.saveAttributionData(book, source, medium, adset, ad)
                        }
                        // A non-numeric id throws NumberFormatException. The catch below handles
                        // it, so no screen opens.
                        val bookId = book.toInt()
                        context.startActivity(
                            Intent(
                                context,
                                BookDescActivity::class.java
                            ).putExtra("KEY_BOOK_ID", bookId)
                                .putExtra("KEY_LINK_FLAG", linkFlag)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            PreferenceKeys.ROUTE_LOGIN -> LoginActivity.start(
                context,
                1
            )
            PreferenceKeys.ROUTE_BUY -> {
                BuyComposeActivity.start(context)// 构建充值界面
            }

                PreferenceKeys.ROUTE_HOME, PreferenceKeys.ROUTE_MAIN -> {
                    HomeComposeActivity.start(context)
                }

            // Account deletion needs a cached login; without one, a localized prompt is shown
            // instead.
            PreferenceKeys.ROUTE_DELETE_ACCOUNT -> if (AppSessionUtils.getUserLogin() != null)
                MeDelAccountUI.start(context)
            else {
                val message = AppSessionUtils.getLocalizedString(R.string.tx_login_first)
                if (!message.contains("IOException: Canceled")) {
                    UiHelper.showToastOnUi(message)
                }
            }

            // Refresh starts no screen; it only posts the route name for observers.
            PreferenceKeys.ROUTE_REFRESH -> refreshLiveData.postValue(PreferenceKeys.ROUTE_REFRESH)
        }
    }

    /**
     * 处理外部动作
     */
    @JvmStatic
    fun handleExternalAction(context: Context, queryParams: HashMap<String, String>) {
        // A missing or unknown action key does nothing.
        when (queryParams[PreferenceKeys.ACTION_KEY]) {
            PreferenceKeys.ACTION_FIVE_STAR -> {
                try {
                    // The store page is built from the app's package name. NEW_TASK is needed
                    // because the application context, not an activity, starts it.
                    val uri = Uri.parse(PreferenceKeys.STORE_URL + "?id=" + Utils.getApp().packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    Utils.getApp().startActivity(intent)
                } catch (ignore: Exception) {
                } finally {
                    // The finally block reports the rating command even when no app could open the
                    // store page.
                    getCmdActionRequest().executeFiveStarCmd(CmdSuccessPostC())
                }
            }

            PreferenceKeys.ACTION_JOIN_FACEBOOK -> {
                val facebookPage = queryParams["url"]
                // The page opens on the top activity only when a url parameter exists. The command
                // is reported afterwards either way.
                if (facebookPage != null) {
                    try {
                        val uri = Uri.parse(facebookPage)
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = uri
                        ActivityUtils.getTopActivity().startActivity(intent)
                    } catch (ignore: Exception) {
                    }
                }
                getCmdActionRequest().executeJoinFacebook(CmdSuccessPostA())
            }

            PreferenceKeys.ACTION_FOLLOW_FACEBOOK -> {
                val facebookPage = queryParams["url"]
                // Same flow as the join action, with the follow command reported afterwards.
                if (facebookPage != null) {
                    try {
                        val uri = Uri.parse(facebookPage)
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = uri
                        ActivityUtils.getTopActivity().startActivity(intent)
                    } catch (ignore: Exception) {
                    }
                }
                getCmdActionRequest().executeFollowFacebook(CmdSuccessPostB())
            }

            // Only an Activity context can be finished; any other context ignores this action.
            PreferenceKeys.ACTION_CLOSE -> { // 关闭当前页面
                if (context is Activity) {
                    context.finish()
                }
            }

            PreferenceKeys.ACTION_HOME, PreferenceKeys.ACTION_MAIN -> {
                HomeComposeActivity.start(context)
            }
        }
    }

    /**
     * 打开带参数的 URL
     */
    @JvmStatic
    fun openUrlWithParams(context: Context, queryParams: HashMap<String, String>) {
        // The target comes from the link parameter, and anything but an http or https address ends
        // here.
        val url = queryParams[PreferenceKeys.PARAM_LINK]
        if (url == null || !URLUtil.isNetworkUrl(url)) return
        val sb = StringBuilder(url)
        // Every parameter whose key is not url is appended. HashMap iteration gives no fixed order
        // for them.
        for (key in queryParams.keys) {
            if ("url" != key) {
                // Example: a base without ? and parameters k=1 and j=2 becomes base?k=1&j=2. The
                // first pass adds ? and, finding no = yet, no &; the second pass finds an = and
                // adds &.
                if (sb.indexOf("?") < 0) sb.append("?")
                if (sb.indexOf("=") > 0) sb.append("&")
                sb.append(key).append("=").append(queryParams[key])
            }
        }
        var targetUrl = sb.toString()
        val marker = AppSessionUtils.convertText("d7277459bf78aba1c5c4e52042d31f65")
        // Device and login details are attached only when the address contains the marker and its
        // host is one of the app's own hosts, the marker host, or a subdomain of it.
        if (targetUrl.contains(marker) && isOwnHost(targetUrl, marker)) {
            val verification = HashMap<String, String?>()
            verification[PreferenceKeys.PARAM_ANDROID_ID] = DeviceUtils.getAndroidID()
            val login = AppSessionUtils.getUserLogin()
            verification[PreferenceKeys.PARAM_TOKEN] = if (login != null) login.token else ""
            // The Android id and token are serialized to JSON and encrypted by EventTracker. The
            // token is empty when logged out, and the result is appended as p after an &.
            targetUrl += "&p=" + EventTracker.encryptUuid(GsonUtils.toJson(verification))
        }
        // If no app can view the address, the failure is ignored.
        try {
            val uri = Uri.parse(targetUrl)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            context.startActivity(intent)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Hosts are compared in lowercase. With marker m, the host sub.m matches through the dot
     * suffix, while xm does not, because the dot is required.
     */
    private fun isOwnHost(url: String, marker: String): Boolean {
        val host = Uri.parse(url).host?.lowercase() ?: return false
        val ownHosts = listOf(homeWebUrl, secondWebUrl).mapNotNull { Uri.parse(it).host?.lowercase() }
        val markerHost = marker.lowercase()
        return host in ownHosts || host == markerHost || host.endsWith(".$markerHost")
    }

    /**
     * 从 URI 中提取查询参数
     */
    @JvmStatic
    fun extractQueryParams(uri: Uri, queryNames: Set<String>): HashMap<String, String> {
        // Only the first value of a repeated name is kept; for example, a=1&a=2 maps a to 1. Names
        // whose value list is empty are skipped.
        val queryParams = HashMap<String, String>()
        for (name in queryNames) {
            uri.getQueryParameters(name)?.let { values ->
                if (values.isNotEmpty()) {
                    queryParams[name] = values[0]
                }
            }
        }
        return queryParams
    }


    /**
     * 获取深度链接请求对象。
     */
    @JvmStatic
    fun getCmdActionRequest(): CmdActionRequest {
        // Rebinding on every call ties the shared request to the current top activity, or to no
        // owner when that activity is not a LifecycleOwner.
        val currentActivity = ActivityUtils.getTopActivity()
        cmdActionRequest.setLifecycleOwner(currentActivity as? LifecycleOwner)
        return cmdActionRequest
    }

}
