/*
 * Draws the email screen's composable content. It first configures the system bars and paints the
 * login background image, then lays out the activity's tab pager in a full-size column padded
 * below the status bar.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.teltavik.helper.R
import com.teltavik.helper.component.EmailAppActivity

class EmailAppContent(val activity: EmailAppActivity) {
    @Composable
    operator fun invoke() {

        // This call sits in the composable body, so it runs again on every recomposition of this
        // function.
        activity.configureSystemBars()
        activity.OnBackgroundImage(R.drawable.ic_login_background)

        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            activity.OnTabViewPager()

        }


    }
}
