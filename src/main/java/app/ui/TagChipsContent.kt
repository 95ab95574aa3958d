/*
 * Emits one tappable chip into a FlowRow for each selected option that has a non-empty tag name,
 * so the chips wrap across lines. A chip's look depends on whether its index is in
 * activity.selectedItems: a present index gets a 1 dp pink border and pink text, and any other
 * gets a transparent 0 dp border and dark text. The click handler is created from the activity and
 * that same index.
 */
package app.ui

import android.text.TextUtils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.NickPrefSaveActivity
import com.teltavik.helper.utils.ClickableModifier

class TagChipsContent(private val activity: NickPrefSaveActivity) {
    @Composable
    operator fun FlowRowScope.invoke() {
        val size = activity.selectedOptions.size
        // The index i is both the position in selectedOptions and the key looked up in
        // selectedItems. It advances for skipped options too, so the two stay aligned.
        var i = 0
        while (true) {
            if (i >= size) break
            val option = activity.selectedOptions[i]
            // TextUtils.isEmpty treats both null and "" as empty. Such options emit no chip, but
            // their index is still used up.
            if (!TextUtils.isEmpty(option.tagName)) {
                // The outer 4 dp padding spaces the chips apart in the flow. The height is fixed
                // at 43 dp, while the width follows the text.
                val modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 4.dp)
                    .wrapContentWidth()
                    .height(43.dp)
                val modifier2 = UiHelper.roundedBackground(14f, modifier, colorResource(R.color.cr_f5f2fa))
                val borderWidth = if (activity.selectedItems.contains(i)) {
                    1.dp
                } else {
                    0.dp
                }
                val borderColor = if (activity.selectedItems.contains(i)) {
                    colorResource(R.color.cr_ff4778)
                } else {
                    colorResource(R.color.transparent)
                }
                // This 15 dp padding is applied after the background and border, so it insets the
                // text inside the chip.
                val modifier3 = androidx.compose.ui.focus.a_2.g(14f, modifier2, borderWidth, borderColor).padding(horizontal = 15.dp)
                val onClick = androidx.compose.foundation.text.selection.j(activity, i, 4)
                val modifier4 = modifier3.composed { ClickableModifier(true, onClick)(this) }
                Box(
                    modifier = modifier4,
                    contentAlignment = Alignment.Center
                ) {
                    // A single line with ellipsis keeps long tag names within the chip's fixed 43
                    // dp height.
                    Text(
                        text = option.tagName,
                        color = if (activity.selectedItems.contains(i)) {
                            colorResource(R.color.cr_ff4778)
                        } else {
                            colorResource(R.color.cr_333333)
                        },
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            i++
        }
    }
}
