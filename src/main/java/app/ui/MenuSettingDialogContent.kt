/*
 * Draws a settings sheet for MenuSettingDialogUI. A full-screen Box whose taps dismiss the dialog
 * holds a Column pinned to its bottom, made of a 94dp decorative header and a colored body. Each
 * themed image and color reads dialog.bgColor, and the body hands its middle to
 * dialog.OnBackgroundChoice, so the dialog object supplies both the state and the option row. Taps
 * go back out through dialog.dismiss and dialog.goToAppRate.
 */
package app.ui

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.component.MenuSettingDialogUI
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.utils.consumeClick

/**
 * Bottom-anchored settings sheet over a full-screen tap-to-dismiss backdrop; night-mode art is
 * chosen whenever dialog.bgColor equals #171717.
 */
class MenuSettingDialogContent(
    private val dialog: MenuSettingDialogUI,
) {

    /**
     * As an operator invoke, the instance can be called like a composable function, as content(),
     * but only from a composable context.
     */
    @Composable
    operator fun invoke() {
        // The root fills the screen so a tap anywhere outside the sheet reaches this dismiss
        // handler; TopStart is just the default, since the sheet aligns itself to the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .consumeClick({ dialog.dismiss() }, true),
            contentAlignment = Alignment.TopStart
        ) {
            // The sheet wraps its height to the 94dp header plus the body, and gets its own empty
            // tap action so a tap inside it runs that instead of the backdrop's dismiss.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomStart)
                    .consumeClick({ }, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header stacks its children in draw order: the stretched background, then the
                // pel image, the dot over it, and the close button last.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(94.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = if(dialog.bgColor.intValue == Color.parseColor("#171717")){
                            painterResource(id = R.drawable.ic_bottom_tip_background_night)
                        }else{
                            painterResource(id = R.drawable.ic_bottom_tip_background)
                        },
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(94.dp),
                        contentScale = ContentScale.FillBounds
                    )

                    // The pel image sits 18dp in and 7dp down; at 75dp tall it ends at 82dp,
                    // leaving 12dp of header below it.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(start = 18.dp, top = 7.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Tapping this 68 by 75dp image calls dialog.goToAppRate through
                        // clickableThrottled.
                        Image(
                            painter = if(dialog.bgColor.intValue == Color.parseColor("#171717")){
                                painterResource(id = R.drawable.ic_bottom_tip_pel_night)
                            }else{
                                painterResource(id = R.drawable.ic_bottom_tip_pel)
                            },
                            contentDescription = "",
                            modifier = Modifier
                                .width(68.dp)
                                .height(75.dp)
                                .clickableThrottled { dialog.goToAppRate() },
                            contentScale = ContentScale.Fit
                        )
                    }

                    // The dot spans 78 to 98dp, overlapping the pel image's right edge at
                    // 18+68=86dp by 8dp, and being drawn later it sits above that image.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(start = 78.dp, top = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_bottom_tip_dot),
                            contentDescription = "",
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp),
                            contentScale = ContentScale.Fit
                        )
                    }

                    // Padding comes after the 30dp size, so the dismiss tap area is the inner 26
                    // by 22dp region, 4dp from the right and 8dp from the header's bottom, with
                    // the 20dp icon centered in it.
                    Box(
                        modifier = Modifier
                            .width(30.dp)
                            .height(30.dp)
                            .align(Alignment.BottomEnd)
                            .padding(end = 4.dp, bottom = 8.dp)
                            .consumeClick({ dialog.dismiss() }, true),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = if(dialog.bgColor.intValue == Color.parseColor("#171717")){
                                painterResource(id = R.drawable.ic_app_version_close_night)
                            }else{
                                painterResource(id = R.drawable.ic_app_version_close)
                            },
                            contentDescription = "",
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp),
                            contentScale = ContentScale.Fit
                        )
                    }


                }

                // The body uses the same night test, cr_242424 or white, and spans the full width
                // under the header.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            if(dialog.bgColor.intValue == Color.parseColor("#171717")){
                                colorResource(id = R.color.cr_242424)
                            }else{
                                colorResource(id = R.color.white)
                            }
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Customize the reading interface",
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(start = 16.dp),
                        color = colorResource(id = R.color.cr_ff4778),
                        fontSize = 11.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular))
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // dialog.OnBackgroundChoice supplies the option row between the 12dp and 16dp
                    // spacers; this class only places it.
                    dialog.OnBackgroundChoice()

                    Spacer(modifier = Modifier.height(16.dp))
                }

            }
        }
    }
}
