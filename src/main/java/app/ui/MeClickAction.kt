/*
 * Maps a click type on the MeAppActivity screen to its action. Some types build request objects,
 * several open login, task or other screens, and one opens BuyComposeActivity and reports an
 * Adjust event. Others reload the account, load with the last stored price, or, for any unlisted
 * type, clear Glide's caches. The result is returned as Any, so a caller receives any request
 * object that is built.
 */
package app.ui

import android.content.Intent
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.client.request.EmailCheckRequest
import com.teltavik.helper.client.request.LoginRewardRequest
import com.teltavik.helper.client.request.MeAccRequest
import com.teltavik.helper.component.AutoStyleCodeUI
import com.teltavik.helper.component.BuyComposeActivity
import com.teltavik.helper.component.LoginActivity
import com.teltavik.helper.component.MeAppActivity
import com.teltavik.helper.component.TaskListActivity
import com.teltavik.helper.utils.AppSessionUtils
import constants.PreferenceKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.Glide
import loader.CoverLoader

class MeClickAction(private val activity: MeAppActivity, private val type: Int) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> LoginRewardRequest(activity)
            1 -> activity.run {
                // Opens the login screen with login type 1 only for a third-party login; otherwise
                // this branch does nothing and yields Unit.
                if (AppSessionUtils.isThirdPartyLogin()) {
                    startActivity(Intent(this, LoginActivity::class.java).apply {
                        putExtra(PreferenceKeys.EXTRA_LOGIN_TYPE, 1)
                    })
                }
            }
            // Types 2 and 3 open the same login screen with login type 1, with no condition.
            2 -> activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                putExtra(PreferenceKeys.EXTRA_LOGIN_TYPE, 1)
            })
            3 -> activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                putExtra(PreferenceKeys.EXTRA_LOGIN_TYPE, 1)
            })
            4 -> MeAccRequest(activity)
            5 -> EmailCheckRequest(activity)
            6 -> activity.startActivity(Intent(activity, TaskListActivity::class.java))
            7 -> activity.run {
                BuyComposeActivity.start(this)

                AdjustEvent(Utils.getApp().getString(R.string.top_up_click)).apply {
                    // The user id goes out as a callback parameter and falls back to "" when no
                    // account or id is stored, so the event is tracked in both cases.
                    addCallbackParameter("userId", (AppSessionUtils.getUserAccount()?.userId ?: "").toString())
                    Adjust.trackEvent(this)
                }
                Unit
            }

            // A null dialog counts as not visible, so the reload also runs when a dialog was never
            // created.
            8 -> activity.run {
                // Only reload the account while neither email dialog is showing
                if (emailCheckDialog?.isVisible != true && emailSaveDialog?.isVisible != true) {
                    // The request stores a reloaded account; mode 0 then opens the email dialogs.
                    meAccRequest.reloadMeAccount(MeAccountReloadCallback(activity, 0))
                }
            }

            9 -> activity.startActivity(Intent(activity, AutoStyleCodeUI::class.java))
            10 -> {
                activity.apply {
                    // lastPrice is read at click time and passed to CoverLoader.load together with
                    // the activity.
                    val amount = AppSessionUtils.lastPrice
                    CoverLoader.load(this, amount)
                }
                Unit
            }

            else -> {
                // Glide requires disk clearing off the main thread and memory clearing on it, so
                // the disk cache is cleared on an IO thread and memory is cleared afterwards on
                // Main.
                CoroutineScope(Dispatchers.IO).launch {
                    Glide.get(activity).clearDiskCache()
                    withContext(Dispatchers.Main) { Glide.get(activity).clearMemory() }
                }
                Unit
            }
        }
    }
}
