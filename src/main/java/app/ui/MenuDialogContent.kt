/*
 * Draws a full-screen menu dialog layer. An outer Box catches taps outside the panel. A
 * bottom-anchored Column holds a decorative header strip with a close button, then a fixed-height
 * panel of pill-shaped action rows, and an "Exit Reading" row is laid over the lower-left corner.
 * Colours and images switch on one night-mode flag. The dialog's contentState value decides both
 * what an outside tap does and whether the third action row appears, and every action is delegated
 * to methods on the passed-in dialog, so the composable keeps no state of its own.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.component.MenuDialogFragmentUI
import com.teltavik.helper.utils.consumeClick
import com.teltavik.helper.utils.ImageHelper.clickableThrottled

/**
 * 菜单弹窗的内容。
 */
@Composable
fun MenuDialogContent(
    dialog: MenuDialogFragmentUI,
) {
//    读取 Compose 状态时会被记录为依赖，状态变化后自动重组。
    val contentState = dialog.contentState.value
    // Read once per composition, and every resource choice below branches on this single value
    // rather than asking again.
    val nightMode = MenuDialogFragmentUI.isNightMode(dialog)
    // The outer Box fills the whole dialog so taps on the area outside the panel land here; the
    // same second argument, true, is passed to every consumeClick call in this file.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .consumeClick({
                // Compared with == true, so both false and null take the else branch: for example
                // a null contentState closes the dialog, while true calls updateState and leaves
                // it open.
                if (contentState == true) {
                    // What updateState does to contentState is decided in the dialog class; this
                    // branch only runs while contentState is true.
                    dialog.updateState()
                } else {
//                  直接关闭
                    dialog.dismissAllowingStateLoss()
                }
            }, true)
    ) {
        // Anchored to the bottom, this Column is 94dp of header plus 269dp of panel, 363dp in all,
        // and its empty click handler makes taps on blank parts of the panel run nothing instead
        // of the outer Box's close logic.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomStart)
                .consumeClick({ }, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header strip whose children stack in declaration order: the background image first,
            // then the two offset rows and the close box on top, each placed by padding from the
            // top-start corner.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(94.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // FillBounds stretches the artwork to full width by 94dp without keeping its
                // aspect ratio, so the strip matches any screen width.
                Image(
                    painter = if (nightMode) {
                        painterResource(R.drawable.ic_bottom_tip_background_night)
                    } else {
                        painterResource(R.drawable.ic_bottom_tip_background)
                    },
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(94.dp),
                    contentScale = ContentScale.FillBounds
                )
                // Sits 18dp from the left and 7dp from the top; besides the close button, the 68
                // by 75dp image in this row is the only tappable element in the header.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(start = 18.dp, top = 7.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = if (nightMode) {
                            painterResource(R.drawable.ic_bottom_tip_pel_night)
                        } else {
                            painterResource(R.drawable.ic_bottom_tip_pel)
                        },
                        contentDescription = "",
                        modifier = Modifier
                            .width(68.dp)
                            .height(75.dp)
                            .clickableThrottled {
                                // Tapping the image hands off to confirmBackplayTraffic on the
                                // dialog.
                                dialog.confirmBackplayTraffic()
                            },
                        contentScale = ContentScale.Fit
                    )
                }
                // A 78dp start padding overlaps the dot with the image above: the image spans 18dp
                // to 86dp, so the 20dp dot covers that image's last 8dp and extends 12dp past it.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(start = 78.dp, top = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_bottom_tip_dot),
                        contentDescription = "",
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                // Padding comes before consumeClick, so the tappable area is the 30dp box minus
                // 4dp at the end and 8dp at the bottom, about 26 by 22dp, and the 20dp icon is
                // centred inside that inner area.
                Box(
                    modifier = Modifier
                        .width(30.dp)
                        .height(30.dp)
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 8.dp)
                        .consumeClick({
                            // Closes the dialog whatever contentState holds, unlike the outer Box,
                            // which calls updateState instead when contentState is true.
                            dialog.dismissAllowingStateLoss()
                        }, true),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = if (nightMode) {
                            painterResource(R.drawable.ic_app_version_close_night)
                        } else {
                            painterResource(R.drawable.ic_app_version_close)
                        },
                        contentDescription = "",
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
//                底部主要信息区域
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(269.dp)
                    .background(color = colorResource(if (nightMode) R.color.cr_242424 else R.color.white)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The prompt uses the same accent colour in both modes; only the panel background
                // behind it switches with nightMode.
                Text(
                    text = "Guess you want to:",
                    modifier = Modifier.wrapContentWidth().padding(start = 16.dp),
                    color = colorResource(id = R.color.cr_ff4778),
                    fontSize = 11.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Action rows share a 16dp start inset, and each is a 36dp-high pill with a 0.5dp
                // gradient border, 20dp corners and 13dp inner horizontal padding.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // wrapContentWidth sizes each pill to its icon, label and arrow, so the pills
                    // end up with different widths.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(36.dp)
                            .border(
                                width = 0.5.dp,
                                brush = Brush.linearGradient(
                                    arrayListOf(
                                        colorResource(R.color.cr_global_start), colorResource(
                                            R.color.cr_global_end
                                        )
                                    )
                                ),
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(horizontal = 13.dp)
                            .clickableThrottled {
                                // Opens the catalog through jumpToTocPage on the dialog.
                                dialog.jumpToTocPage()
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_collect_entry_red),
                            contentDescription = ""
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // The label colour is the only part of a pill that switches with night
                        // mode; the border gradient and icons use the same resources in both
                        // modes.
                        Text(
                            text = "View Catalog",
                            color = colorResource(
                                id = if (nightMode) R.color.cr_999999 else R.color.cr_141414
                            ),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium))
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_dark_enter),
                            contentDescription = ""
                        )
                    }
                    // Vertical space stays inside the fixed 269dp panel: the prompt plus 16dp,
                    // then 36 + 10 + 36dp, and with the third pill another 10 + 36dp, for 144dp of
                    // spacing and pills in the tallest case.
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(36.dp)
                            .border(
                                width = 0.5.dp,
                                brush = Brush.linearGradient(
                                    arrayListOf(
                                        colorResource(R.color.cr_global_start), colorResource(
                                            R.color.cr_global_end
                                        )
                                    )
                                ),
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(horizontal = 13.dp)
                            .clickableThrottled {
                                // MenuDialogAction(dialog, 4) yields something invokable, and the
                                // trailing () runs it; because it is built inside the lambda, a
                                // new one is created on each tap and the 4 is passed through
                                // unchanged.
                                MenuDialogAction(dialog, 4)()
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_app_customize),
                            contentDescription = ""
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = "Customize the reading interface",
                            color = colorResource(
                                id = if (nightMode) R.color.cr_999999 else R.color.cr_141414
                            ),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium))
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_dark_enter),
                            contentDescription = ""
                        )
                    }
                    // The third pill exists only when contentState is not true, which is the same
                    // condition under which an outside tap dismisses directly; while contentState
                    // is true the panel shows two pills.
                    if (contentState != true) {
                        Spacer(modifier = Modifier.height(10.dp))
                        Row(
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(36.dp)
                                .border(
                                    width = 0.5.dp,
                                    brush = Brush.linearGradient(
                                        arrayListOf(
                                            colorResource(R.color.cr_global_start), colorResource(
                                                R.color.cr_global_end
                                            )
                                        )
                                    ),
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .padding(horizontal = 13.dp)
                                .clickableThrottled {
                                    // Same pattern as the pill above, with 5 as the argument.
                                    MenuDialogAction(dialog, 5)()
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_book_add_library),
                                contentDescription = ""
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = "Add this book to my collection",
                                color = colorResource(if (nightMode) R.color.cr_999999 else R.color.cr_141414),
                                fontSize = 13.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_medium))
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Image(
                                painter = painterResource(R.drawable.ic_dark_enter),
                                contentDescription = ""
                            )
                        }
                    }
                }
            }
        }
        // Sibling of the bottom Column inside the outer Box and declared after it, so it is drawn
        // over the panel, 16dp above the bottom edge on the start side.
        Box(modifier = Modifier.wrapContentWidth().wrapContentHeight()
            .padding(bottom = 16.dp).align(Alignment.BottomStart), contentAlignment = Alignment.TopStart) {
            // OnBackRowView is a composable member of the dialog taking the label, the night-mode
            // flag and a tap callback.
            dialog.OnBackRowView(
                "Exit Reading",
                nightMode,
            ) {
                // Finishes the host activity instead of only dismissing the dialog.
                dialog.finishParentActivity()
            }
        }
    }
}
