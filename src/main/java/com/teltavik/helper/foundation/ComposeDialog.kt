/*
 * A base DialogFragment whose view is the ComposeView returned by a chain of overridable
 * factories, and whose window is set up in onStart. The window is either full-screen and undimmed,
 * or pinned to the bottom at content height, or left at its default size. Cancel rules are settled
 * twice: in onCreate for back-press and in onStart for outside taps. It also provides a back-row
 * composable and a helper that closes both the dialog and its activity.
 */
package com.teltavik.helper.foundation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's Compose dialogs: a DialogFragment whose content is the ComposeView the
 * subclass builds, in a window without the platform frame. The subclasses name the content
 * factory and the window flags in several ways; each name falls through to the next one.
 */
abstract class ComposeDialog : DialogFragment() {

    /**
     * Each factory defaults to the one above it, so a subclass may override any single link. The
     * topmost returns null, which leaves the fragment with no view.
     */
    open fun createComposeView(): ComposeView? = null
    open fun createContentView(): ComposeView? = createComposeView()
    open fun onCreateComposeView(): ComposeView? = createContentView()
    open fun createView(): ComposeView? = onCreateComposeView()
    /**
     * This no-argument overload is what the fragment's real onCreateView returns.
     */
    open fun onCreateView(): ComposeView? = createView()

    /** Full screen: the content covers the whole window and draws its own scrim. */
    open fun isFullScreen(): Boolean = false
    open fun isFullscreen(): Boolean = isFullScreen()
    /**
     * A full-screen dialog never uses the default window, whatever isBottomDialog says.
     */
    open fun usesDefaultWindow(): Boolean = !isFullscreen()
    open fun isBottomDialog(): Boolean = false

    open fun cancelable(): Boolean = true
    open fun isDismissible(): Boolean = cancelable()
    open fun isCancelableOnTouchOutside(): Boolean = true
    /**
     * Likewise, overriding any link of this chain decides whether outside taps cancel the dialog.
     */
    open fun isDismissOnOutsideTap(): Boolean = isCancelableOnTouchOutside()
    open fun isCancelableOnOutsideTouch(): Boolean = isDismissOnOutsideTap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // The result is ANDed with the fragment's current isCancelable, so this can only turn
        // cancelling off, never on.
        isCancelable = isDismissible() && isCancelable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView()

    override fun onStart() {
        super.onStart()
        // Without a dialog or window, as when the fragment is shown embedded, no window setup
        // happens.
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(isCancelableOnOutsideTouch())
        val window = dialog.window ?: return
        // A transparent background removes the platform frame, so only the Compose content draws.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        when {
            // The full-screen check comes first. In that case dimming is cleared and the window
            // fills the screen, since the content draws its own scrim.
            !usesDefaultWindow() -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // A bottom dialog spans the width but only the content's height; any other dialog
            // keeps the default layout.
            isBottomDialog() -> {
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /** A back row for dialog pages: the text beside the tap target, light or dark by nightMode. */
    @Composable
    fun OnBackRowView(text: String, nightMode: Boolean = false, onClick: () -> Unit) {
        // Only the end corners are rounded, so the row sits flush against the start edge.
        val shape = RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp)
        Row(
            modifier = Modifier.wrapContentWidth().height(32.dp)
                .background(if (nightMode) androidx.compose.ui.graphics.Color(0xFF2B2B2B) else androidx.compose.ui.graphics.Color.White, shape)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
                .padding(start = 10.dp, end = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text, color = if (nightMode) androidx.compose.ui.graphics.Color.White else androidx.compose.ui.graphics.Color(0xFF141414), fontSize = 13.sp)
        }
    }

    fun finishParentActivity() {
        // dismissAllowingStateLoss still works after the state is saved. When the fragment is
        // detached, activity is null and only the dismiss happens.
        dismissAllowingStateLoss()
        activity?.finish()
    }
}
