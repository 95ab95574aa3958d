/*
 * Shows a loading dialog whose circular progress bar spins without end. onCreate sets a no-title
 * style and onCreateView inflates the rotate layout. onViewCreated makes the window non-focusable
 * and starts the rotation. onStart runs once the dialog window exists; it picks a window style
 * controller by SDK level and passes it two StateConfig values. show adds the fragment through its
 * own transaction, and it and the lifecycle overrides are all final, so subclasses cannot change
 * this sequence.
 */
package com.teltavik.helper.foundation

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.easy.view.CircularProgressBar
import com.teltavik.helper.R
import com.teltavik.helper.utils.CutoutModeApi28
import com.teltavik.helper.utils.CutoutModeApi30
import com.teltavik.helper.utils.LegacyWindowController
import com.teltavik.helper.utils.OreoWindowController
import com.teltavik.helper.utils.StateConfig
import com.teltavik.helper.utils.SystemBarStyleApi28
import com.teltavik.helper.utils.WindowUtils
import systembar.WindowStyleController

open class BaseRotateDialogEdge : DialogFragment() {
    @JvmField
    val navigationBarColor = Color.argb(255, 0, 0, 0)
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.noTitleWindowTheme) // 替换为无标题的Theme
    }

    final override fun onStart() {
        super.onStart()
        // With no dialog or window, the method returns before any system bar styling is applied.
        val window: Window = dialog?.window ?: return
        // True only when the night bits equal UI_MODE_NIGHT_YES; NO and UNDEFINED both give false.
        val isDarkMode = { res: Resources ->
            when (res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> true
                else -> false
            }
        }
        val config = StateConfig(
            statusBarColor = Color.TRANSPARENT, navigationBarColor = Color.TRANSPARENT, brightnessColor = Color.TRANSPARENT, brightnessChecked = isDarkMode
        )
        // Ignores its argument and always returns true.
        val isLightMode = { _: Resources -> true }
        val configMask = StateConfig(
            statusBarColor = navigationBarColor, navigationBarColor = navigationBarColor, brightnessColor = 2, brightnessChecked = isLightMode
        )
        val decorView = window.decorView
        val statusBarIsDark = isDarkMode(decorView.resources)
        // Because isLightMode always returns true, navigationBarIsDark is always true, while
        // statusBarIsDark follows night mode.
        val navigationBarIsDark = isLightMode(decorView.resources)
        // Branches are tested top-down and the first match wins; for example, API 29 matches the Q
        // branch, not the P branch.
        val windowController: WindowStyleController = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> CutoutModeApi30()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> SystemBarStyleApi28()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                CutoutModeApi28()
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> OreoWindowController()
            else -> LegacyWindowController()
        }
        // The bar style is applied first and the cutout mode second, on the same controller.
        windowController.applySystemBarStyle(config, configMask, window, decorView, statusBarIsDark, navigationBarIsDark)
        windowController.setCutoutMode(window)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_rotate_view, container, false)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            // The listener is registered before the dialog is shown and runs when it appears,
            // receiving the dialog as its DialogInterface.
            dialog?.setOnShowListener { WindowUtils.applyImmersiveModeIfNeeded(window, it, true) }
        }

        // If the layout has no circle_bar view, no animation is started.
        view.findViewById<CircularProgressBar>(R.id.circle_bar)?.let { bar ->
            val rotateAnimation = RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 600
                repeatCount = Animation.INFINITE
                fillAfter = true
                interpolator = LinearInterpolator()
            }
            bar.startAnimation(rotateAnimation)
        }
    }

    final override fun show(fm: FragmentManager, tg: String?) {
        try {
            val transaction = fm.beginTransaction()
            transaction.add(this, tg)
            // Committing while allowing state loss avoids the exception a normal commit throws
            // after state is saved. The commit runs asynchronously, so the dialog appears later.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
