/*
 * A full-screen Compose dialog whose content is drawn by MenuDialogContent, which receives the
 * dialog itself so it can reach contentState and listener. The three public menu methods each
 * build a MenuDialogAction from this dialog and a distinct integer and invoke it at once.
 * isNightMode reads the saved reading background from preferences as JSON.
 */
package com.teltavik.helper.component

import android.graphics.Color
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.teltavik.helper.client.entity.ReadBackground
import com.teltavik.helper.foundation.ComposeDialog
import app.ui.MenuDialogAction
import app.ui.MenuDialogContent
import app.ui.ReadAppHolder
import constants.PreferenceKeys

class MenuDialogFragmentUI : ComposeDialog() {

    /**
     * Observable Compose state starting at null; composables that read it recompose whenever it is
     * reassigned.
     */
    @JvmField
    val contentState: MutableState<Any?> = mutableStateOf(null)

    @JvmField
    var listener: ReadAppHolder? = null

    override fun createContentView(): ComposeView {
        // requireContext throws unless the dialog is attached, so this must run only after
        // attachment.
        return ComposeView(requireContext()).apply {
            setContent {
                MenuDialogContent(this@MenuDialogFragmentUI)
            }
        }
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    // The menu's entries, each run through MenuDialogAction.
    fun updateState() = MenuDialogAction(this, 2)()

    fun confirmBackplayTraffic() = MenuDialogAction(this, 1)()

    fun jumpToTocPage() = MenuDialogAction(this, 3)()

    companion object {

        // True when the saved reading background uses the dark background colour.
        @JvmStatic
        fun isNightMode(ui: MenuDialogFragmentUI): Boolean {
            val bgString = SPUtils.getInstance()
                .getString(PreferenceKeys.READ_BACKGROUND)
            // When nothing is saved, a fallback background is built from two fixed colours instead
            // of parsing JSON.
            val readBackground: ReadBackground = if (TextUtils.isEmpty(bgString)) {
                ReadBackground(Color.parseColor("#f5f5f5"), Color.parseColor("#222222"))
            } else {
                GsonUtils.fromJson(bgString, ReadBackground::class.java)
            }
            // Exact colour match only: a background with any other bgColor, even a close shade,
            // counts as not night mode.
            return readBackground.bgColor == Color.parseColor("#171717")
        }
    }
}
