package com.teltavik.helper.utils

import android.view.Window
import androidx.annotation.DoNotInline

/**
 * Cutout Mode
 * Display cutout configuration for the window
 */
class CutoutModeApi30 : SystemBarStyleApi28() {

    /**
     * Replaces the inherited cutout handling. DoNotInline keeps this call out of its callers.
     */
    @DoNotInline
    override fun setCutoutMode(window: Window) {
        android.support.v4.media.session.a_2.C(window.attributes)
    }
}
