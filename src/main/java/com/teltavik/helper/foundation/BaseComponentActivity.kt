/*
 * Base activity for Compose screens. It supplies two composables: a stretched background image,
 * and a white back pill that calls onBackPressed. configureSystemBars colors the navigation bar
 * black and sets bar icon appearance, but it only takes effect when a subclass calls it. onCreate
 * either redirects to AppLaunchUI or enables edge-to-edge and locks orientation. Its early return
 * only leaves the base method, so a subclass's onCreate keeps running after super.onCreate
 * returns.
 */
package com.teltavik.helper.foundation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.teltavik.helper.R
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.utils.AppSessionUtils

abstract class BaseComponentActivity : FragmentActivity() {
    /**
     * Opaque black (alpha 255, RGB 0), applied by configureSystemBars as the navigation bar color.
     */
    @JvmField
    val navigationBarColor = android.graphics.Color.argb(255, 0, 0, 0)

    @Composable
    fun OnBackgroundImage(@DrawableRes id: Int) {
        // FillBounds stretches the image to the full area without keeping its aspect ratio, and
        // the empty description gives it no accessibility label.
        Image(
            painter = painterResource(id), contentDescription = "",
            modifier = androidx.compose.ui.Modifier.fillMaxSize(), alignment = Alignment.Center, contentScale = ContentScale.FillBounds
        )
    }

    @Composable
    fun OnBackRowView() {
        // Shadow and background share one shape rounded only on the end corners, so the pill's
        // start side is square. indication = null means taps show no ripple.
        Row(
            modifier = Modifier.Companion
                .wrapContentWidth()
                .height(32.dp)
                .shadow(
                    elevation = 12.dp,
                    shape = RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp),
                    spotColor = colorResource(R.color.black_10)
                )
                .background(
                    color = Color.White, shape = RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp)
                )
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = ::onBackPressed),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding on an empty Spacer acts as its width: 10 dp here and 15 dp after the label.
            Spacer(modifier = Modifier.Companion.padding(start = 10.dp))
            Image(
                painter = painterResource(R.drawable.ic_arrow_to_left), contentDescription = ""
            )
            Text(
                AppSessionUtils.getLocalizedString(R.string.tx_back),
                modifier = Modifier.Companion.padding(start = 6.dp),
                color = colorResource(R.color.cr_bababf),
                fontSize = 13.sp,
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
            )
            Spacer(modifier = Modifier.Companion.padding(end = 15.dp))
        }
    }

    fun configureSystemBars() {
        val window = window ?: return
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Setting an opaque color on the navigation bar has a visible effect only when the bar is
        // drawn over this color.
        window.navigationBarColor = navigationBarColor

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and up, this stops the system from adding its own contrast scrim over the
            // navigation bar.
            window.isNavigationBarContrastEnforced = false
        }

        // Light status bars means dark status icons; non-light navigation bars means light icons,
        // which stand out on the black bar.
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One-shot flag: when set, the app restarts from the launch screen
        if (AppSessionUtils.ready) {
            // The flag is cleared before redirecting, so the relaunched AppLaunchUI and later
            // activities do not redirect again.
            AppSessionUtils.ready = false
            // AppLaunchUI skips the redirect and continues normal setup, which prevents a relaunch
            // loop.
            if (this !is AppLaunchUI) {
                val intent = Intent(this, AppLaunchUI::class.java)
                // NEW_TASK with CLEAR_TASK finishes every activity in the current task, this one
                // included, before AppLaunchUI starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                // Returning here skips edge-to-edge and the orientation lock for an activity that
                // is about to be cleared.
                return
            }
        }
        enableEdgeToEdge()
        // NOSENSOR ignores the orientation sensor, so rotating the device does not rotate the
        // screen.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
    }
}
