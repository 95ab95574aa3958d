/*
 * Decoration for a text field on the read-suggest screen. It wraps the caller's field in a
 * rounded, tinted panel of fixed height and shows a grey hint while getInputText is empty. Both
 * the hint and the field are placed in the same top-start Box. Because the field is drawn last,
 * the cursor and typed text sit over the hint's position.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.ReadSuggestActivity

class ProblemInputContent(
    private val activity: ReadSuggestActivity
) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable (() -> Unit)
    ) {
        // The height is fixed at 160 dp, so the panel does not grow as more text is entered.
        Column(
            modifier = UiHelper.roundedBackground(
                10f,
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(160.dp),
                colorResource(R.color.cr_f5f2fa)
            )
        ) {

            // A 14 dp inset on the top and sides keeps the hint and the text away from the rounded
            // edge. No bottom inset is applied.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .padding(top = 14.dp, start = 14.dp, end = 14.dp)
            ) {
                // Placeholder shown while nothing has been typed
                if (activity.getInputText().isEmpty()) {
                    Text(
                        text = "Kindly describe the details of the problem, up to 500 characters.",
                        color = colorResource(R.color.cr_bababf),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                    )
                }

                // A decoration box must invoke innerTextField for the field to render and accept
                // input. It is called whether or not the hint is showing.
                innerTextField()
            }
        }
    }
}
