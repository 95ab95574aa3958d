package callback

import com.facebook.applinks.AppLinkData
import com.teltavik.helper.client.bean.UserAccount
import com.teltavik.helper.client.request.BaseRequest
import com.teltavik.helper.client.request.MeAccRequest
import app.utils.AppLinkPrefsProvider

/**
 * Callbacks picked by kind: 11 receives Facebook's deferred app link at launch, 14 the account
 * refresh after a settled payment, 15 the account reload after a reader unlock.
 */
class RefreshAccountCallback(val kind: Int) : AppLinkData.CompletionHandler, BaseRequest.OnCallback,
    MeAccRequest.OnCallback {

    // Kind 11: the link is stored under "deeplink" in the app-link preferences, where the launch
    // screen's PrefChangeListener picks it up.
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        val uri = appLinkData?.targetUri ?: return
        AppLinkPrefsProvider.INSTANCE.invoke().edit().putString("deeplink", uri.toString()).apply()
    }

    // Kinds 14 and 15: the request itself stores the refreshed account, so, like the empty
    // callbacks other callers pass, nothing is left to do here.
    override fun onRefresh() {
    }

    override fun onReload(user: UserAccount?) {
    }
}
