/*
 * Composable slider thumb that draws the local ic_app_light_thumb drawable at 18dp, fit-centered.
 * The SliderState argument is never read, so the thumb looks the same at every slider position.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.teltavik.helper.R
import com.teltavik.helper.utils.ImageHelper

object SliderThumbImage {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(it: SliderState) {

        ImageHelper.instance.LoadLocalImageFitCenter(
            modifier = Modifier.size(18.dp),
            drawableId = R.drawable.ic_app_light_thumb
        )
    }
}
