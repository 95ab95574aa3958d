/*
 * Makes the window draw edge to edge, then sets the status and navigation bar colors, navigation
 * contrast enforcement and icon appearance from two StateConfig values and two dark flags; a step
 * of 0 on either config means that bar is transparent.
 */
package com.teltavik.helper.utils

import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.annotation.DoNotInline
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import windowbars.WindowBarHelper

/**
 * System Bar Style
 * System bar color and appearance configuration
 */
open class SystemBarStyleApi28 : CutoutModeApi28() {

    @DoNotInline
    override fun applySystemBarStyle(
        statusBarStyle: StateConfig,
        navigationBarStyle: StateConfig,
        window: Window,
        view: View,
        statusDark: Boolean,
        navigationDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A step of 0 makes the bar transparent; otherwise the dark flag picks the color, e.g.
        // step 2 with statusDark true gives maxValue and with statusDark false gives minValue.
        window.statusBarColor = when (statusBarStyle.step) {
            0 -> Color.TRANSPARENT
            else -> when (statusDark) {
                true -> statusBarStyle.maxValue
                false -> statusBarStyle.minValue
            }
        }

        window.navigationBarColor = when (navigationBarStyle.step) {
            0 -> Color.TRANSPARENT
            else -> when (navigationDark) {
                true -> navigationBarStyle.maxValue
                false -> navigationBarStyle.minValue
            }
        }

        WindowBarHelper.prepareBars(window)
        // Contrast enforcement is on only when the navigation bar is transparent (step 0).
        window.isNavigationBarContrastEnforced = navigationBarStyle.step == 0

        val insetsController = WindowInsetsControllerCompat(window, view)
        // Light appearance is the inverse of each dark flag, so statusDark false turns light
        // status bar appearance on.
        insetsController.isAppearanceLightStatusBars = !statusDark
        insetsController.isAppearanceLightNavigationBars = !navigationDark
    }
}
