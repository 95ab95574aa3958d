/*
 * Draws one rounded, single-line chip per suggestion of a ReadSuggestActivity inside a FlowRow.
 * The chip whose nIndex equals the activity's selectedIndex is highlighted. Taps go back to the
 * activity through updateCurrentIndex, so the selection lives in the activity and this class only
 * reads it.
 */
package app.ui

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.component.ReadSuggestActivity
import com.teltavik.helper.utils.dropClick

@OptIn(ExperimentalLayoutApi::class)
class SuggestListContent(private val activity: ReadSuggestActivity) {

    /**
     * This is an extension on FlowRowScope, so it can only be called from inside a FlowRow content
     * lambda.
     */
    @Composable
    fun FlowRowScope.Content() {
        for (info in activity.suggestInfos) {
            // Suggestions with null or empty nContent are skipped and never get a chip.
            if (!android.text.TextUtils.isEmpty(info.nContent)) {
                // For example, with selectedIndex 2 only the suggestion whose nIndex is 2 gets a
                // 1.dp cr_ff4778 border and cr_ff4778 text. The others get a 0.dp transparent
                // border and cr_333333 text.
                val isSelected = activity.selectedIndex.intValue == info.nIndex
                // Modifier order matters here: the first 4.dp padding sits outside the background
                // as spacing between chips, while the 15.dp padding after the border insets the
                // text inside the chip.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 4.dp)
                        .wrapContentWidth()
                        .height(43.dp)
                        .background( // Layout Background
                            color = colorResource(id = R.color.cr_f5f2fa),
                            shape = RoundedCornerShape(14.dp),
                        )
                        .border( // Layout Border
                            width = if (isSelected) 1.dp else 0.dp,
                            color = if (isSelected) colorResource(id = R.color.cr_ff4778)
                            else colorResource(id = R.color.transparent),
                            shape = RoundedCornerShape(14.dp),
                        )
                        .padding(horizontal = 15f.dp, vertical = 0.dp)
                        .dropClick {
                            activity.updateCurrentIndex(info)
                        },
                    contentAlignment = Alignment.Center // 컨텐츠 정렬
                ) {
                    // The text stays on one line, and text wider than the space the row allows
                    // ends in an ellipsis.
                    Text(
                        text = info.nContent,
                        color = if (activity.selectedIndex.intValue == info.nIndex)
                            colorResource(id = R.color.cr_ff4778)  // 선택된 버튼의 텍스트 색상
                        else colorResource(id = R.color.cr_333333),  // 기본 버튼의 텍스트 색상
                        fontSize = 14.sp,
                        fontFamily = FontFamily(
                            Font(com.teltavik.helper.R.font.manrope_medium)
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
