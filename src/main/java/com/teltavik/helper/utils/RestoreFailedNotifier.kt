/*
 * Shows the decoded restore-failed message as a toast on the UI thread, unless it contains
 * "IOException: Canceled".
 */
package com.teltavik.helper.utils

import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper

internal fun RestoreFailedNotifier() {
    val message = AppSessionUtils.getLocalizedString(R.string.restore_failed_tips)
    if (!message.contains("IOException: Canceled")) {
        UiHelper.showToastOnUi(message)
    }
}
