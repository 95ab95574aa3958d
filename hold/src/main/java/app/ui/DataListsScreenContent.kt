/*
 * Draws a Compose screen from a class that implements a composable function type, so an instance
 * can be passed wherever a `@Composable () -> Unit` content block is expected. It holds the
 * activity and hands most of the work to it: system bars, the background image, five preview list
 * sections and the back row. The layout is a full-screen Box inset by the system bars. Inside it,
 * a Column stacks a 56dp title row, a scrollable white card that takes the leftover height, and a
 * 58dp footer holding the delete-account pill. The back row is laid over the bottom-left corner of
 * the Box.
 */
package app.ui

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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.teltavik.helper.R
import com.teltavik.helper.component.DataListsActivity
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.clickableThrottled

/**
 * The class holds the activity for as long as the instance lives, and every `activity.` call in
 * invoke goes through that one reference.
 */
class DataListsScreenContent(val activity: DataListsActivity): @Composable () -> Unit{
    @Composable
    override fun invoke() {
        // These two activity calls sit inside invoke, so they run again on every recomposition of
        // this content, not just once.
        activity.configureSystemBars()
        activity.OnBackgroundImage(R.drawable.ic_login_background)
        // The status and navigation bar padding keeps the Column and the back-row overlay clear of
        // the system bars. Because both are children of this Box, the overlay can be aligned on
        // its own.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart
        ){
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {
                // The title row has a fixed 56dp height, and its text is centred both ways.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Data List",
                        color = colorResource(R.color.cr_141414),
                        fontSize = 19.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )
                }
                // `weight(1f, fill = true)` gives the card all the height left after the 56dp
                // title and the 58dp footer. That bounded height is what lets `verticalScroll`
                // work. The order of the modifiers matters: the outer 16dp padding first, then the
                // clip and background with a 32dp radius, then the inner 14dp padding. Scrolled
                // content is therefore clipped to the rounded card and inset inside it.
                // `rememberScrollState` keeps the scroll position across recompositions.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .weight(weight = 1.0f, fill = true)
                        .clip(androidx.compose.foundation.shape.RoundedCornerShape(32.dp))
                        .background(
                            color = Color.White,
                            shape = androidx.compose.foundation.shape.RoundedCornerShape(32.dp)
                        )
                        .padding(horizontal = 14.dp)
                        .verticalScroll(state = rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // An 18dp spacer comes before, between and after the five sections, which
                    // makes six gaps in all.
                    Spacer(modifier = Modifier.height(18.dp))
                    activity.previewListView1()
                    Spacer(modifier = Modifier.height(18.dp))
                    activity.previewListView2()
                    Spacer(modifier = Modifier.height(18.dp))
                    activity.previewListView3()
                    Spacer(modifier = Modifier.height(18.dp))
                    activity.previewListView4()
                    Spacer(modifier = Modifier.height(18.dp))
                    activity.previewListView5()
                    Spacer(modifier = Modifier.height(18.dp))
                }
                // The footer is 58dp tall. Its 10dp spacer plus the 32dp pill take 42dp, which
                // leaves 16dp below the pill. `Alignment.End` pushes the pill to the right edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(58.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ){
                    Spacer(modifier = Modifier.height(10.dp))
                    // The end padding comes before the background, so it acts as a 14dp outer
                    // margin. The 16dp corner radius is half the 32dp height, which makes the
                    // pill's ends fully round. A click passes `DataListsLoginAction` built with
                    // the activity and 1 to `clickableThrottled`.
                    Box(
                        modifier = Modifier
                            .padding(end = 14.dp)
                            .wrapContentWidth()
                            .height(32.dp)
                            .background(
                                color = colorResource(R.color.cr_ff4778_10),
                                shape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = Color.White,
                                shape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp)
                            )
                            .padding(horizontal = 20.dp)
                            .clickableThrottled(
                                action = DataListsLoginAction(activity,1)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label comes from `AppSessionUtils.getString` with the delete-account
                        // string id.
                        Text(
                            text = AppSessionUtils.getString(R.string.tx_delete_account),
                            color = colorResource(R.color.cr_ff4778),
                            fontSize = 13.sp,
                            fontFamily = androidx.compose.ui.text.font.FontFamily(androidx.compose.ui.text.font.Font(
                                R.font.manrope_extrabold)),
                        )
                    }
                }
            }
            // Back button pinned to the bottom-left corner of the screen
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(bottom = 16.dp)
                    .align(Alignment.BottomStart),
            ) {
                // This Box is declared after the Column, so it is drawn over the footer's left
                // side. Its 16dp bottom padding matches the 16dp left under the pill.
                activity.OnBackRowView()
            }
        }
    }
}
