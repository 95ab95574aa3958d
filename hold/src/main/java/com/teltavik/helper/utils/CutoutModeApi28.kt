package com.teltavik.helper.utils

import android.view.Window
import androidx.annotation.DoNotInline

/**
 * Cutout Mode
 * Display cutout configuration for the window
 */
open class CutoutModeApi28 : OreoWindowController() {

    /**
     * DoNotInline stops the optimizer from inlining this call into code for older API levels.
     */
    @DoNotInline
    override fun setCutoutMode(window: Window) {
        android.support.v4.media.session.a_2.v(window.attributes)
    }
}
