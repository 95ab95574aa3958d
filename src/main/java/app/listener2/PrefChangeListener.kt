/*
 * Dispatches a SharedPreferences change by kind. Kind 0 treats owner as a ConsentHolder and
 * schedules its TCF change task when IAB TCF consent keys change. Any other kind treats owner as
 * AppLaunchUI and reacts to the deeplink key. The deeplink path rewrites a leading https to the
 * configured scheme, posts the URL to AppSessionUtils.accountLiveData, and uses
 * AppSessionUtils.pendingMap to throttle repeats per URL.
 */
package app.listener2

import android.content.SharedPreferences
import com.teltavik.helper.R
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.utils.AppSessionUtils

class PrefChangeListener(val owner: Any, val kind: Int) :
    SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        when (kind) {
            0 -> {
                // Kind 0 requires owner to be a ConsentHolder whose host is an AnalyticsService;
                // otherwise these casts throw ClassCastException.
                val holder = owner as ConsentHolder
                val service = holder.host as AnalyticsService

                val listenAllKeys =
                    service.config.isEnabled(
                        null,
                        ConsentFlags.LISTEN_ALL_TCF_KEYS
                    )
                val logger = service.logger
                // Without the flag only the TC string itself is watched.
                if (!listenAllKeys) {
                    if (key == "IABTCF_TCString") {
                        AnalyticsService.checkInitialized(logger)
                        logger.debug.log("IABTCF_TCString change picked up in listener.")
                        val task = holder.tcfChangeTask
                        // Preconditions.checkNotNull throws NullPointerException when the holder
                        // has no task, so schedule is never reached.
                        com.google.android.gms.common.internal.Preconditions.checkNotNull(task)
                        task.schedule(500L)
                    }
                } else if (key == "IABTCF_TCString"
                    || key == "IABTCF_gdprApplies"
                    || key == "IABTCF_EnableAdvertiserConsentMode"
                ) {
                    // With the flag on, gdprApplies and EnableAdvertiserConsentMode changes also
                    // reschedule the task and log the same message.
                    AnalyticsService.checkInitialized(logger)
                    logger.debug.log("IABTCF_TCString change picked up in listener.")
                    val task = holder.tcfChangeTask
                    com.google.android.gms.common.internal.Preconditions.checkNotNull(task)
                    task.schedule(500L)
                }
            }
            else -> {
                if ("deeplink".equals(key)) {
                    // A null prefs gives a null url, so nothing happens.
                    var url = prefs?.getString(key, "")
                    if (url != null && !android.text.TextUtils.isEmpty(url)) {
                        val scheme: String =
                            (owner as AppLaunchUI).getString(R.string.scheme_config)
                        url = if (url.startsWith("https")) scheme + url.removePrefix("https") else url
                        if (url == null || android.text.TextUtils.isEmpty(url)) {
                            return
                        }
                        val urlTimeMap = AppSessionUtils.pendingMap
                        if (!urlTimeMap.containsKey(url)) {
                            //第一次进入，存入时间
                            urlTimeMap[url] = System.currentTimeMillis()

                            AppSessionUtils.accountLiveData.postValue(
                                Pair(url, true)
                            )
                        } else {
                            // The stored time is never refreshed, so the 6 s window counts from
                            // the first sighting. A URL first seen at 0 ms posts then, is skipped
                            // at 4000, and posts at 7000 and again at 9000. A non-Long entry
                            // counts as 0 and posts.
                            val prevTime = urlTimeMap[url] as? Long ?: 0L
                            var interval = System.currentTimeMillis() - prevTime
                            // 相同拉起，间隔超过6秒才再次通知
                            if (interval > 6000L /* 6s */) {
                                AppSessionUtils.accountLiveData.postValue(
                                    Pair(url, true)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
