/*
 * Shows a full-screen "Top Up Success" popup built entirely in Compose: a dimmed backdrop, a white
 * rounded card with a pink title and a gradient OK button, and a dot-pattern image with a check
 * icon overlapping the card's top edge. The class hands a ComposeView to its ComposeDialog base,
 * and that view composes BuildDialogContent. Both the OK button and a tap on the backdrop call
 * dismiss(). Taps on the centred content are consumed before they reach the backdrop.
 */
package com.teltavik.helper.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.foundation.ComposeDialog
import com.teltavik.helper.utils.ImageHelper.LoadLocalImageFitCenter
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.utils.ImageHelper.clickable

class BuySuccessDefaultDialogUI : ComposeDialog() {

    /**
     * The view is created from requireContext(), so this must only be called while the dialog has
     * a context available.
     */
    override fun createContentView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                BuildDialogContent()
            }
        }
    }

    /**
     * Reports false to the base-class hook. A tap on the dimmed backdrop still closes the dialog
     * through the Compose click handler in BuildDialogContent.
     */
    override fun isCancelableOnOutsideTouch(): Boolean = false


    @Composable
    private fun BuildDialogContent() {
        // The centred inner box wraps to 265dp tall: 45dp of top padding plus the 220dp card. Both
        // images end above the card's bottom edge, so they add no height.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.black_70))
                .clickable({ dismiss() }, true)
        ) {
            // Swallows clicks on the content so they don't reach the backdrop
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(alignment = Alignment.Center)
                    .clickable({ }, true)
            ) {
                //主体 _ 白色底
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .padding(start = 30.dp, end = 30.dp, top = 45.dp)
                        .fillMaxWidth()
                        .height(220.dp)
                        .background(color = Color.White, shape = RoundedCornerShape(28.dp))
                ) {
                    // Centred in the 220dp card. The 10dp bottom padding raises the text's centre
                    // 5dp above the card's middle, which keeps it clear of the button below.
                    Text(
                        text = "Top Up Success",
                        color = colorResource(R.color.cr_ff4778),
                        fontSize = 21.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .align(Alignment.Center),
                    )

                    //OK
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .padding(start = 18.dp, end = 18.dp, bottom = 16.dp)
                            .fillMaxWidth()
                            .height(44.dp)
                            .align(Alignment.BottomStart)
                            .background(
                                shape = RoundedCornerShape(size = 14.dp),
                                brush = Brush.linearGradient(
                                    colors = arrayListOf(
                                        colorResource(R.color.cr_global_start),
                                        colorResource(R.color.cr_global_end),
                                    )
                                ),
                            )
                            .clickableThrottled {
                                // Takes the same dismiss path as a backdrop tap. The click area
                                // covers only the padded gradient region, because the padding
                                // modifier comes before background and clickableThrottled.
                                dismiss()
                            }
                    ) {
                        // The label is centred in the 44dp button by the parent's Center
                        // alignment. textAlign only matters if the label wraps.
                        Text(
                            text = "OK",
                            color = colorResource(R.color.white),
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_bold)),
                            textAlign = TextAlign.Center,
                        )
                    }
                }

                //顶部的 dot 背景和 check 图标
                LoadLocalImageFitCenter(
                    modifier = Modifier
                        .size(width = 198.dp, height = 67.dp)
                        .align(alignment = Alignment.TopCenter),
                    R.drawable.ic_dot_success_bg
                )

                // The check icon spans 14–75dp from the top of the centred box, while the card
                // starts at 45dp, so the icon overlaps the card by 30dp. It is declared after the
                // card and the dot image, so Box draws it on top of both.
                LoadLocalImageFitCenter(
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .size(width = 61.dp, height = 61.dp)
                        .align(alignment = Alignment.TopCenter),
                    R.drawable.ic_check_success,
                )
            }
        }
    }
}
