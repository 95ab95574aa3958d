/*
 * Builds a bottom-anchored dialog layout in Compose. A full-screen layer dismisses the dialog when
 * tapped, and a panel pinned to its bottom edge holds a 94dp header strip and a themed body. The
 * strip layers a background, an icon that triggers `openBox`, a dot and a close button. The body
 * shows a label with `dialog.pageSize`, a two-column grid of `dialog.beans` and
 * `dialog.BottomButton`. The class keeps only the `dialog` reference: data, per-cell UI and
 * actions all come from it, and the theme is read through `MultiUnlockDialogUI.isDarkTheme()` for
 * each resource on every composition.
 */
package app.ui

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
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
import com.teltavik.helper.component.MultiUnlockDialogUI
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper.clickable
import com.teltavik.helper.utils.ImageHelper.clickableThrottled

class MultiUnlockDialogContent(val dialog: MultiUnlockDialogUI) {


    /**
     * Because this is `operator fun invoke`, an instance can be called like a composable function,
     * e.g. `content()`, from another composable.
     */
    @Composable
    operator fun invoke() {
        // Taps that land anywhere outside the panel fall through to this full-screen box and
        // dismiss the dialog.
        Box(
            modifier = Modifier.fillMaxSize().clickable({ dialog.dismissAllowingStateLoss() }, true),
            contentAlignment = Alignment.TopStart
        ) {
            // The panel's own `align(BottomStart)` overrides the outer `TopStart` alignment, so it
            // sits at the bottom, and its height follows its content.
            Column(
                // Consumes clicks on the panel itself
                modifier = Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.BottomStart)
                    .clickable({ }, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Box children are stacked in declaration order: background, icon, dot, then the
                // close button on top.
                Box(modifier = Modifier.fillMaxWidth().height(94.dp), contentAlignment = Alignment.TopStart) {
                    val bgRes = if (MultiUnlockDialogUI.isDarkTheme()) {
                        painterResource(id = R.drawable.ic_bottom_tip_background_night)
                    } else {
                        painterResource(id = R.drawable.ic_bottom_tip_background)
                    }
                    // `FillBounds` stretches the artwork to exactly full width by 94dp, ignoring
                    // its aspect ratio.
                    Image(
                        painter = bgRes, contentDescription = "", modifier = Modifier.fillMaxWidth()
                            .height(94.dp), contentScale = ContentScale.FillBounds
                    )
                    // The icon starts 18dp in and 7dp down. At 75dp tall it ends at 82dp, inside
                    // the 94dp strip.
                    Row(
                        modifier = Modifier.wrapContentWidth().wrapContentHeight()
                            .padding(start = 18.dp, top = 7.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = if (MultiUnlockDialogUI.isDarkTheme()) painterResource(id = R.drawable.ic_bottom_tip_pel_night) else painterResource(id = R.drawable.ic_bottom_tip_pel),
                            contentDescription = "",
                            modifier = Modifier.width(68.dp).height(75.dp).clickableThrottled {
                                // `openBox` is not called directly. It is handed as a lambda to
                                // `registerExclusiveCallback`, so the dialog decides when and
                                // whether it runs.
                                dialog.registerExclusiveCallback {
                                    dialog.openBox()
                                }
                            },
                            contentScale = ContentScale.Fit
                        )
                    }
                    // The dot's 78dp start offset equals 18 + 68 − 8. The icon spans x 18–86 and
                    // the dot spans 78–98, so the dot overlaps the icon's top-right corner by 8dp.
                    Row(
                        modifier = Modifier.wrapContentWidth().wrapContentHeight()
                            .padding(start = 78.dp, top = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_bottom_tip_dot), contentDescription = "", modifier = Modifier.width(20.dp).height(20.dp), contentScale = ContentScale.Fit
                        )
                    }
                    // Padding comes after the 30dp size, so the content area shrinks to 26×22dp.
                    // The 20dp icon is centred there, and the click modifier sits on that inner
                    // area.
                    Box(
                        modifier = Modifier.width(30.dp).height(30.dp)
                            .align(Alignment.BottomEnd).padding(end = 4.dp, bottom = 8.dp)
                            .clickable({ dialog.dismissAllowingStateLoss() }, true), contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = if (MultiUnlockDialogUI.isDarkTheme()) painterResource(id = R.drawable.ic_app_version_close_night) else painterResource(id = R.drawable.ic_app_version_close),
                            contentDescription = "",
                            modifier = Modifier.width(20.dp).height(20.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
                // The body's background switches between a dark colour and white to match the
                // themed header art above it.
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                        .background(if (MultiUnlockDialogUI.isDarkTheme()) colorResource(id = R.color.cr_242424) else colorResource(id = R.color.white)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The label and the page count sit side by side with no separator between
                    // them, using the same colour, size and font.
                    Row(
                        modifier = Modifier.wrapContentWidth().wrapContentHeight()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The text is fetched through `AppSessionUtils.getLocalizedString` rather
                        // than a Compose string resource lookup.
                        val txStart = AppSessionUtils.getLocalizedString(R.string.tx_start)
                        Text(
                            text = txStart,
                            modifier = Modifier.wrapContentWidth(),
                            color = colorResource(id = R.color.cr_ff4778),
                            fontSize = 11.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_regular))
                        )
                        Text(
                            text = dialog.pageSize.toString(),
                            modifier = Modifier.wrapContentWidth(),
                            color = colorResource(id = R.color.cr_ff4778),
                            fontSize = 11.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_regular))
                        )
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // Each column is (width − 32dp padding − 11dp gap) / 2; on a 360dp-wide screen
                    // that is 158.5dp. The height stays between 120dp and 900dp, so an empty list
                    // still reserves 120dp, and extra items scroll inside the grid.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp, max = 900.dp)
                            .padding(start = 16.dp, end = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(11.dp)
                    ) {
                        // Each cell is composed by the dialog from its position and item. No key
                        // is given, so cells are tracked by position.
                        itemsIndexed(dialog.beans) { index, chapter ->
                            dialog.OnBindGridItemView(index, chapter)
                        }
                    }
                    // This comes after the grid inside the themed body, so the button renders
                    // below the grid on the same background.
                    dialog.BottomButton()
                }
            }
        }
    }

}
