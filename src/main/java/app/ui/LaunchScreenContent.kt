/*
 * Shows the launch screen. It first has the activity configure the system bars, then fills the
 * screen with a white column. The column stacks, centred horizontally, a 198 top gap, a 100dp
 * logo, a 14 gap and the app name in extra-bold type.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.utils.ImageHelper

@Composable
fun LaunchScreenContent(activity: AppLaunchUI) {
    // Called directly in the composable body, so it runs on every recomposition, not just once.
    activity.configureSystemBars()

    val modifier = Modifier
        .fillMaxSize()
        .background(Color.White)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With Arrangement.Top, this fixed gap sets the logo's distance from the top whatever the
        // screen height, rather than centring it vertically.
        UiHelper.heightSpacer(198f, Modifier)

        ImageHelper.LoadLocalImageFitCenter(
            modifier = Modifier.size(100f.dp),
            drawableId = R.drawable.ic_default_launch_logo
        )
        
        UiHelper.heightSpacer(14f, Modifier)
        
        // The title colour comes from a colour resource, not from a literal colour.
        Text(
            text = "StoryNook",
            color = colorResource(R.color.cr_141414),
            fontSize = 18f.sp,
            fontFamily = FontFamily(Font(R.font.manrope_extrabold))
        )
    }
}
