/*
 * Builds a dialog fragment that skips the default window and fills it with a ComposeView that
 * renders LaunchServiceDialogContent for this dialog.
 */
package com.teltavik.helper.component

import androidx.compose.ui.platform.ComposeView
import com.teltavik.helper.foundation.ComposeDialog
import app.ui.ExitOnBackKeyListener
import app.ui.LaunchServiceDialogContent

class LaunchServiceDialogUI: ComposeDialog() { override fun usesDefaultWindow(): Boolean = false
    @JvmField
    var contentState: (() -> Any?)? = null
    @JvmField
    var animationSpec: (() -> Any?)? = null
    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent { LaunchServiceDialogContent(this@LaunchServiceDialogUI) }
            // The key listener is set only if dialog already exists when the view is created;
            // otherwise nothing is attached.
            dialog?.setOnKeyListener(ExitOnBackKeyListener())
        }
    }

}
