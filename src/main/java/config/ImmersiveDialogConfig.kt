/*
 * Gives each dialog a Helper that inflates its layout without a parent, then makes the dialog's
 * window transparent, full screen and drawn under the system bars. onCreateView runs before
 * onViewCreated, which needs the window.
 */
package config

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment

/** How a com.mivavik.fast.immersive.ImmersiveDialog shows: its helper lays the content out edge to edge. */
open class ImmersiveDialogConfig {
    fun helper(dialog: DialogFragment): Helper = Helper()

    class Helper {
        // With a null parent the layout root's own layout params are dropped, so the window's
        // MATCH_PARENT layout decides the size instead.
        fun onCreateView(dialog: DialogFragment, inflater: LayoutInflater, layoutId: Int): View =
            inflater.inflate(layoutId, null, false)

        fun onViewCreated(window: Window?) {
            window ?: return
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
    }
}
