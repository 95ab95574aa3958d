/*
 * Builds the unlock screen over the login background image. When unlock items exist, it shows a
 * title and a rounded card with a gradient background and a white border, holding a lazy list of
 * those items. Otherwise it shows AutoStyleCodeUI's default empty view. A back row is drawn in
 * both cases, pinned to the bottom-left corner. The list data, the item rows and the empty view
 * all come from AutoStyleCodeUI.
 */
package app.ui

import androidx.compose.foundation.lazy.items

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.AutoStyleCodeUI
import com.teltavik.helper.utils.AppSessionUtils

@Composable
fun UnlockScreenComposable(styleUi: AutoStyleCodeUI) {
    styleUi.configureSystemBars()
    styleUi.OnBackgroundImage(R.drawable.ic_login_background)

    // Status and navigation bar padding keeps all content, including the bottom back row, clear of
    // the system bars.
    val boxModifier = Modifier.fillMaxSize()
        .statusBarsPadding()
        .navigationBarsPadding()

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // An empty list shows only the default empty view. The back row below appears in both
        // branches.
        if (!styleUi.getUnlockList().isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                UiHelper.heightSpacer(22F, Modifier)

                val str = AppSessionUtils.getLocalizedString(R.string.tx_unlocking_title)
                Text(
                    text = str,
                    modifier = Modifier.fillMaxWidth().padding(
                        horizontal = 62.dp
                    ),
                    color = colorResource(R.color.cr_413a6e),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(androidx.compose.ui.text.font.Font(R.font.manrope_medium)),
                    textAlign = TextAlign.Center
                )

                UiHelper.heightSpacer(26F, Modifier)

                // weight with fill = false lets the card shrink to fit its content. It never takes
                // more than the height left after the title and bottom spacer, so a long list
                // scrolls inside the card.
                val boxModifier2 = Modifier.fillMaxWidth()
                    .weight(1f, fill = false)
                    .padding(
                        horizontal = 14.dp
                    )

                // linearGradient's default direction runs from top-left to bottom-right, going
                // from the transparent colour to the white_50 colour.
                val gradient = Brush.linearGradient(
                    colors = ArrayList<Color>().apply {
                        add(colorResource(R.color.transparent))
                        add(colorResource(R.color.white_50))
                    }
                )

                val radiusValue = 32F
                val radius = RoundedCornerShape(radiusValue.dp)
                val borderWidth = 1.dp

                // The background and the border use the same 32dp corner radius, so the white
                // outline lines up with the filled shape.
                val boxModifier3 = boxModifier2.background(
                    gradient,
                    radius
                ).border(
                    borderWidth,
                    Color.White,
                    RoundedCornerShape(radiusValue.dp)
                )

                Column(
                    modifier = boxModifier3,
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val lazyColumnModifier = Modifier.fillMaxWidth()
                        .wrapContentHeight()

                    // wrapContentHeight lets the list size itself to its items within the card's
                    // bounded height. Each item is rendered by bindItemViewDefault.
                    LazyColumn(
                        modifier = lazyColumnModifier,
                        contentPadding = PaddingValues(
                            horizontal = 16.dp,
                            vertical = 11.dp
                        ),
                        content = { items(styleUi.getUnlockList()) { AutoStyleCodeUI.bindItemViewDefault(styleUi, it) } }
                    )
                }

                val boxModifier4 = Modifier

                // Keeps a 26dp gap between the bottom of the card and the bottom of the column.
                androidx.compose.foundation.layout.Spacer(
                    modifier = boxModifier4.height(26.dp)
                )
            }
        } else {
            AutoStyleCodeUI.emptyViewDefault(styleUi)
        }

        // This box comes after the content inside the outer Box, so it is drawn on top of it. It
        // is aligned to the bottom start with 16dp above the bottom edge.
        val boxModifier5 = Modifier.wrapContentWidth()
            .wrapContentHeight()
            .padding(
                bottom = 16.dp
            )
            .align(Alignment.BottomStart)

        Box(
            modifier = boxModifier5
        ) {
            styleUi.OnBackRowView()
        }
    }
}
