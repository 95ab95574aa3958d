/*
 * Draws the recommendation screen for a RecommendPageUI. It configures the system bars and
 * background image, then fills a box padded clear of the status and navigation bars. Inside that
 * box, one column stacks a top spacer, a body that takes the remaining height and the bottom view.
 * A second column, drawn afterwards, overlays a two-layer headline and the book lists at the top.
 * The body is a white rounded card holding book content only when page.paramLists has entries.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper.heightSpacer
import com.teltavik.helper.client.request.UiHelper.roundedBackground
import com.teltavik.helper.component.RecommendPageUI

class RecommendPageContent(private val page: RecommendPageUI) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val page = page
        // Runs on every composition before the background and content are emitted.
        page.configureSystemBars()
        //绑定背景
        page.OnBackgroundImage(R.drawable.ic_login_background)
        //绑定内容
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(), contentAlignment = Alignment.TopStart
        ) {
            //绑定首页内容
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reserves vertical room at the top, where the later column in this Box draws the
                // headline and lists over the first column.
                heightSpacer(160, Modifier)
                // Both branches use weight(1f), so the bottom view stays at the bottom whether or
                // not there is content; an empty paramLists gives an empty, transparent column.
                if (page.paramLists.isNotEmpty()) {
                    Column(
                        modifier = roundedBackground(
                            28,
                            Modifier
                                .padding(horizontal = 14.dp)
                                .fillMaxWidth()
                                .weight(1f),
                            Color.White
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Pushes the book content down inside the card before OnBookContentView
                        // draws it.
                        heightSpacer(100, Modifier)
                        page.OnBookContentView()
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 14.dp)
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                    }
                }
                // The wrapped height means the bottom view takes only what it needs, and the
                // weighted body above absorbs the rest.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    page.OnBottomView()
                }
            }
            // Because this column is declared after the first one in the same TopStart Box, it is
            // drawn on top of it. It is padded 17.dp from the top and centered horizontally.
            Column(
                modifier = Modifier
                    .padding(top = 17.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The Box sizes itself to the text, so the two Text layers below occupy exactly
                // the same position and overlap.
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                ) {
                    // With no offsets given, linearGradient runs from the top-left to the
                    // bottom-right of the drawn area, shading between these two colors.
                    val linear = arrayListOf(
                        colorResource(R.color.cr_global_end), colorResource(R.color.cr_d954ff)
                    )
                    val gradientStyle = TextStyle(
                        brush = Brush.linearGradient(colors = linear),
                        drawStyle = Fill,
                    )
                    // Draws only a white outline with rounded joins, and its width of 2 is in
                    // pixels, not dp. Placed over the gradient copy, it outlines each glyph.
                    val fillStyle = TextStyle(
                        color = Color.White,
                        drawStyle = Stroke(width = 2f, join = StrokeJoin.Round)
                    )
                    // 底层渐变文字
                    Text(
                        text = "Ready to enjoy a great read?",
                        fontSize = 19.sp,
                        fontFamily = FontFamily(Font(R.font.mitr_medium)),
                        style = gradientStyle
                    )

                    // 上层描边覆盖
                    Text(
                        text = "Ready to enjoy a great read?",
                        fontSize = 19.sp,
                        fontFamily = FontFamily(Font(R.font.mitr_medium)),
                        style = fillStyle
                    )

                }
                // Leaves 17.dp between the headline and the lists drawn by OnShowBookLists.
                Spacer(Modifier.height(17.dp))
                page.OnShowBookLists()
            }

        }
    }
}
