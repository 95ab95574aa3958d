/*
 * Draws a 48dp-high rounded row that holds the email text, an edit icon and a text field slot
 * supplied by the caller. The whole inner area is one throttled click target, whose action is a
 * DialogFragmentShow built from dialogUi and email. The same email string is both shown and passed
 * to that action, so the two always match.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.teltavik.helper.component.EmailCheckDialogUI
import com.teltavik.helper.utils.ImageHelper

/**
 * 이메일 입력 영역: 이메일 텍스트, 편집 아이콘, 입력 필드를 한 줄에 표시
 */
internal class EmailEditRow(
    private val dialogUi: EmailCheckDialogUI,
    private val email: String
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The 18dp horizontal padding comes before fillMaxWidth in the chain, so it narrows the
        // row. roundedBackground receives this modifier along with 10 and the background colour.
        Row(
            modifier = UiHelper.roundedBackground(
                10,
                Modifier
                    .padding(horizontal = 18.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                colorResource(id = R.color.cr_f5f2fa)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 클릭 영역 (2000ms 간격 제한)
            with(ImageHelper) { Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(start = 16.dp, end = 11.dp).clickableThrottled(
                2_000L,
                false,
                DialogFragmentShow(dialogUi, email)
            ) }.let { boxModifier ->
                Box(
                    boxModifier,
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The email text has no alignment of its own, so it takes the Box's
                    // CenterStart and sits just inside the 16dp start padding.
                    Text(
                        email,
                        color = colorResource(id = R.color.cr_c2c2c2),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                    )
                    // 편집 아이콘: 24.dp 영역 안에 14.dp 크기로 표시
                    val ic = 14.dp
                    // Aligning to CenterEnd overrides the Box's CenterStart, so the icon sits at
                    // the end edge inside the 11dp end padding.
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.CenterEnd),
                        contentAlignment = Alignment.Center
                    ) {
                        ImageHelper.LoadLocalImageFitCenter(
                            Modifier.size(ic),
                            R.drawable.ic_email_edit
                        )
                    }
                    // Drawn last with the default CenterStart alignment, so it stacks on top of
                    // the email text.
                    innerTextField()
                }
            }
        }
    }
}
