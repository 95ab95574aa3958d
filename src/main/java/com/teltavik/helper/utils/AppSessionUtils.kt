/*
 * Keeps app-wide session state and the helpers around it: the stored sign-in and account, kept in
 * SPUtils as JSON and parsed with Gson; numbered boolean flags; resource strings passed through
 * ShareHelper before display; throttled toast events; and purchase tracking. The object is its own
 * coroutine scope on the main dispatcher. launchPurchaseSync and resetCredentials start work
 * there, and the functions they launch move it to the IO dispatcher. Its maps and live data are
 * single shared instances, seen by every caller.
 */
package com.teltavik.helper.utils

import android.text.TextUtils
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.client.bean.AppTaskBean
import com.teltavik.helper.client.bean.UserAccount
import com.teltavik.helper.client.bean.UserLogin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import constants.PreferenceKeys
import session.AppScope
import app.measurement.tasks.ShareHelper
import java.math.BigDecimal
import java.util.Currency
import java.util.HashMap
import kotlin.Pair

object AppSessionUtils : AppScope(Dispatchers.Main + SupervisorJob()) {

    @JvmField
    var appTask : AppTaskBean? = null
    var syncRunning = false

    @JvmField
    val scope: AppScope = this
    /**
     * Holds, for each toast key, the time in milliseconds when emitThrottled first saw it. Entries
     * are only added here, never updated or removed.
     */
    val lastToastTimes = HashMap<String, Long>()
    val pendingMap = HashMap<String, Any>()
    val cachedValues = HashMap<Int, Any>()
    /**
     * Receives Pair(key, true) for each toast that emitThrottled lets through.
     */
    val toastEvents = OneMutableLiveData<Pair<String, Boolean>>()
    val accountLiveData = OneMutableLiveData<Any>()
    val loginLiveData = OneMutableLiveData<Any>()

    var reportEnabled = true
    var syncEnabled = true
    var restoreEnabled = true
    var lastPrice: String = ""
    // InitRequest stores the config flags under the names above; the screens read them as these
    val emailLoginEnabled get() = reportEnabled
    val googleLoginEnabled get() = restoreEnabled
    val contactEmail get() = lastPrice
    var trackingEnabled = true
    var ready = true

    @JvmStatic
    fun launchPurchaseSync(){
        // The coroutine starts on the main-dispatcher scope, and PurchaseSyncTask moves the query
        // to IO.
        scope.launch {
            PurchaseSyncTask()
        }
    }

    @JvmStatic
    fun resetCredentials(){
        // A failing logout is swallowed, so the stored sign-in below is still removed.
        try {
            LoginManager.getInstance().logOut()
        } catch (e: Exception) {
        }
        // the stored sign-in goes too, so the relaunch that follows starts signed out
        SPUtils.getInstance().remove(PreferenceKeys.KEY_USER_LOGIN)
        SPUtils.getInstance().remove(PreferenceKeys.KEY_USER_ACCOUNT)
        // The clear is launched, not awaited, so the credential state may still be clearing after
        // this method returns.
        scope.launch {
            ClearCredentialsLauncher()
        }
    }


    @JvmStatic
    fun convertText(srcString : String):String{
        // Empty input returns an empty string without calling ShareHelper.
        if(srcString.isEmpty()){
            return ""
        }
        return ShareHelper.decryptWithDefaultIv(srcString)
    }

    @JvmStatic
    fun getLocalizedString(resId: Int): String {
        // getString throws Resources.NotFoundException for an unknown id. An empty resource
        // returns an empty string without calling ShareHelper.
        val testStr = Utils.getApp().getString(resId)
        if(testStr == null || testStr.isEmpty() == true){
            return ""
        }else{
            return ShareHelper.decryptWithDefaultIv(testStr)
        }
    }

    // The screens read hidden text, decoded values, the per-book auto-unlock flag and the stored
    // account and task under these names too
    fun getString(resId: Int) = getLocalizedString(resId)
    fun getTxt(resId: Int) = getLocalizedString(resId)
    fun tx(resId: Int) = getLocalizedString(resId)
    fun localizedString(resId: Int) = getLocalizedString(resId)
    fun decode(srcString: String) = convertText(srcString)
    fun setAutoUnlock(key: Int, value: Boolean) = saveFlag(key, value)
    fun isSavedInSession(key: Int) = getSavedFlag(key)
    val userAccount @JvmName("userAccount") get() = getUserAccount()
    val appTaskBeanLoginReward get() = appTask

    fun finish(activity: android.app.Activity) = activity.finish()

    fun getSavedFlag(key: Int): Boolean {
        // The key is the prefix, an underscore and the number, so flag 12 is stored as
        // "<prefix>_12". Flags never saved read as false.
        return SPUtils.getInstance().getBoolean("${PreferenceKeys.flagPrefix}_$key", false)
    }

    fun isThirdPartyLogin(): Boolean {
        val account = getUserAccount()
        // Returns false when no account is stored; otherwise it is true only when loginType equals
        // 6.
        val typeLogin = account?.loginType == 6
        return typeLogin
    }

    @JvmStatic
    fun getUserAccount(): UserAccount? {
        val jsonAccount = SPUtils.getInstance().getString(PreferenceKeys.accountKey, "")
        var userAccount : UserAccount ?= null
        // A missing or empty stored string yields null without calling Gson.
        if(!StringUtils.isEmpty(jsonAccount)){
            userAccount = GsonUtils.fromJson<UserAccount>(
                jsonAccount,
                UserAccount::class.java
            )
        }
        return userAccount
    }

    @JvmStatic
    fun getUserLogin(): UserLogin? {
        val jsonLogin = SPUtils.getInstance().getString(PreferenceKeys.loginKey, "")
        var userLogin: UserLogin ?= null
        if(!TextUtils.isEmpty(jsonLogin)){
            userLogin = GsonUtils.fromJson<UserLogin>(
                jsonLogin,
                UserLogin::class.java
            )
        }
        return userLogin
    }

    fun emitThrottled(key: String?) {
        if (key == null || TextUtils.isEmpty(key)) return
        val isCooled : Boolean
        // A key's first call records the time and always posts. Later calls compare against that
        // first time only. Example: first call at t=0 posts, t=3000 is suppressed, and t=7000
        // posts because 7000 - 0 > 6000.
        if (!lastToastTimes.containsKey(key)) {
            isCooled = false
            lastToastTimes[key] = System.currentTimeMillis()
        }else{
            isCooled = if((System.currentTimeMillis() - (lastToastTimes[key] ?: 0L))>6000L){
                false
            }else{
                true
            }
        }
        if(!isCooled){
            toastEvents.postValue(Pair(key, true))
        }
    }

    @JvmStatic
    fun saveFlag(key: Int, value: Boolean) {
        SPUtils.getInstance().put("${PreferenceKeys.flagPrefix}_$key", value)
    }

    fun trackPurchasePrice(price: String) {
        if(trackingEnabled){
            val eventsLogger = AppEventsLogger.newLogger(Utils.getApp())
            // A price that is not a decimal number, such as an empty string, makes BigDecimal
            // throw NumberFormatException, and nothing here catches it.
            val priceBigDecimal: BigDecimal = BigDecimal(price)
            // Every amount is logged as US dollars, so "4.99" is sent as 4.99 USD.
            val currency: Currency = Currency.getInstance("USD")
            eventsLogger.logPurchase(priceBigDecimal, currency)
        }
    }
}
