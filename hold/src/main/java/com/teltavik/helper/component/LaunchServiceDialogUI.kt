package com.teltavik.helper.component

import androidx.compose.animation.core.b_2
import androidx.compose.ui.platform.ComposeView
import com.teltavik.helper.foundation.ComposeDialog
import app.ui.ExitOnBackKeyListener
import app.ui.LaunchDialogAction
import app.ui.LaunchServiceDialogContent

class LaunchServiceDialogUI: ComposeDialog() { override fun usesDefaultWindow(): Boolean = false
    var contentState: b_2? = null
    var animationSpec: LaunchDialogAction? = null
    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent { LaunchServiceDialogContent(this@LaunchServiceDialogUI) }
            // dialog may be null here; the safe call then sets no key listener.
            dialog?.setOnKeyListener(ExitOnBackKeyListener())
        }
    }

}
