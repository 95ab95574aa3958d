/*
 * Shows a waiting screen. The activity first configures the system bars and emits a background
 * image, then a full-size box centres a column holding a 127dp image, a 3 gap and the activity's
 * linear progress view. Status-bar and navigation-bar padding shrink the box before centring, so
 * the content is centred in the area left between the bars, not in the whole screen.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.ProgressUIActivity
import com.teltavik.helper.utils.ImageHelper

@Composable
fun ProgressScreenContent(activity: ProgressUIActivity) {
    activity.configureSystemBars()
    // Emitted before the Box, as a separate child of whatever layout hosts this content.
    activity.OnBackgroundImage(R.drawable.ic_login_background)

    val modifier = Modifier
        .fillMaxSize()
        .statusBarsPadding()
        .navigationBarsPadding()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Wrapping both dimensions sizes the column to its children, so the box centres the image
        // and progress bar together as one unit.
        val contentModifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()

        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ImageHelper.LoadLocalImageFitCenter(
                modifier = Modifier.size(127f.dp, 127f.dp),
                drawableId = R.drawable.ic_book_empty_search
            )
            UiHelper.heightSpacer(3f, Modifier)
            // Placed directly under the image with only the small gap above it.
            activity.OnLinearProgressView()
        }
    }
}
