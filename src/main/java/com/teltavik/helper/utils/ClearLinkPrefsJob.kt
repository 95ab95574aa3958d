/*
 * Removes both cached link entries from the default SPUtils store, then clears the session's app
 * task.
 */
package com.teltavik.helper.utils

import com.blankj.utilcode.util.SPUtils
import constants.PreferenceKeys

/**
 * Clear Link Preferences Job
 * Clears link-related preferences
 */
class ClearLinkPrefsJob {

    suspend fun run() {
        SPUtils.getInstance().remove(PreferenceKeys.CACHED_LINK)
        SPUtils.getInstance().remove(PreferenceKeys.CACHED_LINK_EXTRA)
        AppSessionUtils.appTask = null
    }
}
