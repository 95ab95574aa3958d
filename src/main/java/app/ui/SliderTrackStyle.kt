/*
 * Draws a Material 3 slider track whose colors follow the settings dialog's background. When the
 * dialog's bgColor equals the #171717 color, the track uses the white_5 and white_30 tones; for
 * any other background it uses black_5 for the inactive part and solid white for the active part.
 * Because bgColor.intValue is read during composition, the track recomposes whenever the dialog
 * background changes.
 */
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api

import android.graphics.Color
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.teltavik.helper.R
import com.teltavik.helper.component.MenuSettingDialogUI

@OptIn(ExperimentalMaterial3Api::class)
class SliderTrackStyle(private val dialogUi: MenuSettingDialogUI) {

    @Composable
    operator fun invoke(sliderStates: SliderState) {

        // run exposes the dialog's bgColor; only exact int equality with the parsed color picks
        // the first branch, so a value that differs only in alpha, such as 0x80171717, falls to
        // else.
        dialogUi.run {

            val modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
                .padding(horizontal = 10.dp)

            // With the stop indicator turned off and a zero gap at the thumb, the track draws as
            // one continuous bar under the thumb.
            SliderDefaults.Track(
                sliderState = sliderStates,
                modifier = modifier,
                colors = SliderDefaults.colors(


                    inactiveTrackColor =

                        when (bgColor.intValue) {

                            // The same bgColor test chooses both track colors, so both when
                            // expressions must change together if the matched background changes.
                            Color.parseColor("#171717") -> colorResource(id = R.color.white_5)
                            else -> colorResource(id = R.color.black_5)

                        },

                    activeTrackColor =

                        when (bgColor.intValue) {

                            Color.parseColor("#171717") -> colorResource(id = R.color.white_30)
                            else -> colorResource(id = R.color.white)

                        }

                ),
                drawStopIndicator = null,
                thumbTrackGapSize = 0.dp
            )
        }

    }
}
