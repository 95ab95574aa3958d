/*
 * Composes the home screen. It first sets up the system bars and the login background image on the
 * activity. It then fills the screen, inset from the status and navigation bars, with the
 * homeRequest content. A full-width bar anchored to the bottom edge holds the lastBackPressTime
 * content.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.teltavik.helper.R
import com.teltavik.helper.component.HomeComposeActivity

class HomeBackgroundContent(private val activity: HomeComposeActivity) {
    @Composable
    operator fun invoke() {
        activity.configureSystemBars()
        activity.OnBackgroundImage(R.drawable.ic_login_background)
        val modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            HomeComposeActivity.homeRequest(activity)
            val modifier3 = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomStart)
            // The align(BottomStart) call is only available inside the outer Box's scope. Together
            // with wrapContentHeight, it keeps this bar as tall as its content and pinned to the
            // bottom.
            Box(
                modifier = modifier3,
                contentAlignment = Alignment.TopStart
            ) {
                HomeComposeActivity.lastBackPressTime(activity)
            }
        }
    }
}
