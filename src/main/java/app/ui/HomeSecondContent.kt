/*
 * Lays out the second home screen. It sets up the system bars and draws the background image
 * first. It then fills the area between the status and navigation bars with the swipe-refresh
 * content and overlays the back row in the bottom-start corner.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.teltavik.helper.R
import com.teltavik.helper.component.HomeAppSecondActivity

class HomeSecondContent(private val activity: HomeAppSecondActivity) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.configureSystemBars()
        activity.OnBackgroundImage(R.drawable.ic_login_background)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(), contentAlignment = Alignment.TopStart
        ) {
            activity.OnSwipeRefreshLoadView()

            // This box is declared after the refresh view, so the outer Box draws it on top of
            // that view. The 16 dp bottom padding lifts it off the lower edge.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(bottom = 16.dp)
                    .align(alignment = Alignment.BottomStart), contentAlignment = Alignment.TopStart
            ) {
                activity.OnBackRowView()
            }

        }
    }
}
