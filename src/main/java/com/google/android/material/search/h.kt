package com.google.android.material.search

import com.teltavik.helper.client.request.BookAutoUnlockStateChangeRequest
import com.teltavik.helper.component.AutoStyleCodeUI
import com.teltavik.helper.utils.AppSessionUtils

/**
 * The auto-unlock list's switch answer (androidx.compose.animation.core.b_2 case 11): once the
 * server takes the new state, the book's flag is saved and the list redraws.
 */
class h(private val ui: AutoStyleCodeUI, private val bookId: Int, private val switchState: Int) :
    BookAutoUnlockStateChangeRequest.OnCallback {
    override fun switchStateSuccess(newSwitchValue: Int) {
        AppSessionUtils.saveFlag(bookId, switchState == 1)
        ui.showDetails.value = !ui.showDetails.value
    }
}
