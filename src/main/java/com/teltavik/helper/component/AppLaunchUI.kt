/*
 * Acts as the launcher screen and decides whether startup may begin. On first run it shows
 * LaunchServiceDialogUI instead of calling initApp; otherwise it calls initApp straight away.
 * initApp records the agreement and sets the Compose launch content. It then reports consent
 * options to Adjust, starts that SDK, forwards any incoming intent link to AppSessionUtils, asks
 * Facebook for deferred app link data and starts AppLaunchCoroutine on launchScope. routeToNext
 * picks the next activity and finishes this one, and launchScope is cancelled in onDestroy.
 */
package com.teltavik.helper.component

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.compose.material.ripple.a_2
import callback.CounterCallback
import callback.RefreshAccountCallback
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.LogLevel
import com.google.gson.internal.b_2
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.ActivityCallbacks
import com.teltavik.helper.utils.AdidReadCallback
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.PaymentStateStore
import app.utils.AppLinkPrefsProvider
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Intrinsics
import app.listener2.PrefChangeListener
import constants.PreferenceKeys
import app.ui.AppLaunchCoroutine
import app.ui.LaunchDialogAction
import app.ui.LaunchScreenContent
import java.util.Locale

class AppLaunchUI : BaseComponentActivity() {

    /**
     * Main-thread scope with a SupervisorJob, so one failing child coroutine does not cancel the
     * others.
     */
    val launchScope = CoroutineScope(Dispatchers.Main.plus(SupervisorJob()))

    /**
     * Built from AppLinkPrefsProvider.INSTANCE on first access, which happens in onStart only
     * while the agreement flag is unset.
     */
    val prefs by lazy<SharedPreferences>(AppLinkPrefsProvider.INSTANCE)

    /**
     * Created once and then reused, so later onStart calls register the same listener instance.
     */
    var prefsListener: PrefChangeListener? = null

    companion object {
        @JvmStatic
        fun routeToNext(activity: AppLaunchUI) {
            // NickPrefSaveActivity is chosen only when a session sync is running and the
            // nickname-saved flag is false; every other case goes to HomeComposeActivity. Both
            // branches finish this activity, so Back does not return to the launch screen.
            if (AppSessionUtils.syncRunning && !SPUtils.getInstance()
                    .getBoolean(PreferenceKeys.NICK_PREF_SAVED, false)
            ) {
                activity.startActivity(Intent(activity, NickPrefSaveActivity::class.java))
                activity.finish()
            } else {
                activity.startActivity(Intent(activity, HomeComposeActivity::class.java))
                activity.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reset on every creation, before the early return below can skip the rest.
        AppSessionUtils.ready = false
        super.onCreate(savedInstanceState)
        // A launcher intent reaching an activity that is not the task root means the task already
        // has a stack; finishing here shows that stack instead of restarting the launch flow.
        if (!isTaskRoot && intent != null && intent.action == Intent.ACTION_MAIN && intent.hasCategory(
                Intent.CATEGORY_LAUNCHER
            )
        ) {
            finish()
            return
        }
        // Without the stored agreement flag, the dialog is shown and initApp is not called from
        // here.
        if (!SPUtils.getInstance().getBoolean(PreferenceKeys.SERVICE_AGREED, false)) {
            val dialog = LaunchServiceDialogUI()
            // Agree: b_2 case 10 dismisses the dialog, then runs initApp.
            dialog.animationSpec = androidx.compose.animation.core.b_2(10, dialog, this)
            dialog.contentState = LaunchDialogAction(dialog, 0)
            dialog.show(supportFragmentManager, "LaunchServiceDialog")
        } else {
            initApp()
        }
    }

    fun initApp() {
        // Stored first, so later onCreate and onStart calls skip the dialog and the listener
        // registration.
        SPUtils.getInstance().put(PreferenceKeys.SERVICE_AGREED, true)
        setContent { LaunchScreenContent(activity = this) }
        val adjustThirdPartySharing = AdjustThirdPartySharing(true)
        val gdprCountries = listOf(
            "AT",
            "BE",
            "BG",
            "HR",
            "LT",
            "LU",
            "MT",
            "NL",
            "CY",
            "CZ",
            "DK",
            "EE",
            "PL",
            "PT",
            "RO",
            "SK",
            "SI",
            "ES",
            "SE",
            "IS",
            "LI",
            "NO",
            "HU",
            "IE",
            "FI",
            "FR",
            "DE",
            "GR",
            "IT",
            "LV"
        )
        // Uses the default locale's country code, uppercased with Locale.ROOT. For example,
        // country "fr" becomes "FR", is found in the list and sends "1", while an empty country
        // sends "0".
        val isGdprCountry = !TextUtils.isEmpty(Locale.getDefault().country) && gdprCountries.contains(
            Locale.getDefault().country.uppercase(Locale.ROOT)
        )
        adjustThirdPartySharing.addGranularOption(
            "google_dma",
            "eea",
            if (isGdprCountry) "1" else "0"
        )
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", "1")
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", "1")
        Adjust.trackThirdPartySharing(adjustThirdPartySharing)
        // Production environment, with the token and the Facebook app id read from string
        // resources.
        val config = AdjustConfig(
            Utils.getApp(),
            Utils.getApp().getString(R.string.ad_token),
            AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        config.setLogLevel(LogLevel.VERBOSE)
        config.setFbAppId(Utils.getApp().getString(R.string.facebook_app_id))
        Adjust.initSdk(config)
        Adjust.getGoogleAdId(
            Utils.getApp(),
            CounterCallback(6)
        )
        Adjust.getAdid(AdidReadCallback())
        config.setOnDeferredDeeplinkResponseListener(b_2(9))
        Utils.getApp().registerActivityLifecycleCallbacks(ActivityCallbacks(0))
        window?.decorView?.post(a_2(this, 23))
        try {
            // Intent data is used only when its string form is non-empty and not the literal text
            // "null".
            val data: Uri? =
                if (null != intent && null != intent.data && !TextUtils.isEmpty(intent.data.toString()) && intent.data.toString() != "null") {
                    intent.data
                } else null
            if (data != null) {
                // https links are handed on with the app's own scheme
                if (data.toString().startsWith("https://")) {
                    AppSessionUtils.emitThrottled(
                        data.toString().replaceFirst("https", getString(R.string.scheme_config))
                    )
                } else {
                    AppSessionUtils.emitThrottled(data.toString())
                }
            }
        } catch (_: Exception) {
        }
        PaymentStateStore.restorePendingPayment()
        val completionHandler = RefreshAccountCallback(11)
        // look up the application id and run the fetch on the SDK executor
        Intrinsics.checkNotNullParameter(this, "context")
        val applicationId = FacebookSdk.getApplicationId()
        val appContext = applicationContext
        // The fetch runs on the Facebook SDK executor rather than the main thread, and
        // completionHandler receives the result.
        FacebookSdk.getExecutor().execute { AppLinkData.fetchDeferredAppLinkData(appContext, applicationId, completionHandler) }
        // Started last, after the SDK and link setup calls above have been issued.
        launchScope.launch(block = AppLaunchCoroutine(this))
    }


    override fun onStart() {
        super.onStart()
        // Only before agreement is stored does the activity listen for preference changes.
        if (!SPUtils.getInstance().getBoolean(PreferenceKeys.SERVICE_AGREED, false)) {
            if (prefsListener == null) {
                prefsListener = PrefChangeListener(this, 1)
            }
            (prefs as SharedPreferences).registerOnSharedPreferenceChangeListener(prefsListener)
        }
    }

    override fun onDestroy() {
        launchScope.cancel()
        super.onDestroy()
    }
}
