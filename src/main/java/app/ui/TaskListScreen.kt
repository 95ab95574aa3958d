/*
 * Composes the task list screen for TaskListActivity, reading the activity's state and delegating
 * each panel to its composables. A system-bar-padded box stacks a vertically scrolling column
 * under a fixed back button. The column holds a header with title and balance, a bordered sign-in
 * panel, and newbie and daily task sections that appear only when their item lists are non-empty,
 * with a gift image floated at its top end. Taps on the header and the back button go through
 * throttled clicks to TaskListActionLambda with codes 4 and 5.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.TaskListActivity
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper

/**
 * Holds only the activity, and is called like a composable function through its invoke operator.
 */
class TaskListScreen(private val activity: TaskListActivity) {
    /**
     * Re-runs on every recomposition, so the bar setup and background below are applied each time,
     * before any content.
     */
    @Composable
    operator fun invoke() {
        activity.configureSystemBars()
        activity.OnBackgroundImage(R.drawable.ic_login_background)

        // let only binds the ImageHelper object to imageHelper, and both names refer to it. The
        // outer box stacks two children at TopStart: the scrolling box first, then the 60 by 44 dp
        // back button, which is drawn on top and stays put while the content scrolls. The column
        // caps its height at 10000 dp because verticalScroll hands it unbounded height.
        ImageHelper.let { imageHelper ->
            Box(modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(), contentAlignment = Alignment.TopStart,
                content = {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()), contentAlignment = Alignment.TopStart,
                        content = {
                            Column (
                                modifier = Modifier.heightIn(max = 10000.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The header row is 44 dp high and starts with a 60 dp spacer, the
                                // same size as the back button overlaid at the top left, so the
                                // title never sits under it. The title text gets a shadow 1 px
                                // down with a 2 px blur. The clickable column holds the title and
                                // the balance view, and the balance is read from balanceState at
                                // composition and passed down.
                                Row (modifier = Modifier
                                    .wrapContentWidth()
                                    .height(44.dp), horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                    content = {
                                        Spacer(modifier = Modifier.width(60.dp))
                                        Column (modifier = ImageHelper.clickableThrottled(modifier = Modifier.wrapContentWidth(), onClick = TaskListActionLambda(activity,4) as () -> Unit),
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start,
                                            content = {
                                                Text(text = AppSessionUtils.getLocalizedString(R.string.tx_bac_title),
                                                    modifier = Modifier.wrapContentWidth(),
                                                    color = colorResource(id = R.color.white),
                                                    fontSize = 11.sp,
                                                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                                    style = TextStyle(shadow = Shadow(color = colorResource(id = R.color.cr_664ed0),
                                                        offset =  Offset(0F, 1F),
                                                        blurRadius = 2F
                                                    ))
                                                )
                                                activity.OnBalanceTextView(activity.balanceState.value)
                                            }
                                        )
                                    }
                                )
                                // Leaves a 15-unit gap between the header and the sign-in panel.
                                UiHelper.heightSpacer(15, modifier = Modifier)
                                // The 14 dp padding comes before the border, so the white 24 dp
                                // rounded border sits 14 dp in from each screen edge. It uses the
                                // same radius as the translucent background. Inside, 14 dp spacers
                                // frame the title, the check-in text inset 16 dp, the grid and the
                                // check button.
                                Column(modifier = UiHelper.roundedBackground(radius = 24F, modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(horizontal = 14.dp, vertical = 0.dp)
                                    .border(width = 1.dp, color = Color.White, shape = RoundedCornerShape(24.dp)),
                                    color = colorResource(id = R.color.white_10)),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                    content = {
                                        Spacer(modifier = Modifier.height(14.dp))
                                        activity.OnSignPanelTitleView()
                                        Text(text = AppSessionUtils.getLocalizedString(R.string.tx_bo_check_in),
                                            modifier = Modifier
                                                .wrapContentWidth()
                                                .padding(start = 16.dp),
                                            color = colorResource(id = R.color.black_40),
                                            fontSize = 12.sp,
                                            fontFamily = FontFamily(Font(R.font.manrope_regular))
                                        )
                                        UiHelper.heightSpacer(12, modifier = Modifier)
                                        activity.OnSignPanelGridView()
                                        Spacer(modifier = Modifier.height(14.dp))
                                        activity.OnSignCheckButtonView()
                                        Spacer(modifier = Modifier.height(14.dp))
                                    }
                                )
                                // Gives 18 dp between the sign-in panel and the first task
                                // section.
                                Spacer(modifier = Modifier.height(18.dp))
                                // The newbie section is composed only when signItemStates has
                                // entries. Its 40 dp title image is drawn after the list in the
                                // same box, so it overlaps the list's top edge, centred and inset
                                // 37 dp on each side.
                                if (!activity.signItemStates.isEmpty()) {
                                    Box(modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(), contentAlignment = Alignment.TopStart,
                                        content = {
                                            activity.OnNpTaskListView()
                                            imageHelper.LoadLocalImageFitCenter(modifier = Modifier
                                                .fillMaxWidth()
                                                .height(40.dp)
                                                .padding(horizontal = 37.dp)
                                                .align(Alignment.TopCenter), drawableId = R.drawable.ic_newbie_task_title)
                                        }
                                    )
                                    // This spacer sits inside the condition, so when the newbie
                                    // section is hidden, the daily section follows the panel after
                                    // a single 18 dp gap.
                                    Spacer(modifier = Modifier.height(18.dp))
                                }
                                // The daily section follows the same overlay pattern, driven by
                                // taskItemStates. It has no trailing spacer of its own, because
                                // the 43 dp spacer below ends the column.
                                if (!activity.taskItemStates.isEmpty()) {
                                    Box(modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(), contentAlignment = Alignment.TopStart,
                                        content = {
                                            activity.OnDpTaskListView()
                                            imageHelper.LoadLocalImageFitCenter(modifier = Modifier
                                                .fillMaxWidth()
                                                .height(40.dp)
                                                .padding(horizontal = 37.dp)
                                                .align(Alignment.TopCenter), drawableId = R.drawable.ic_daily_task_title)
                                        }
                                    )
                                }
                                // Bottom padding for the scroll content. The 176 by 120 dp gift
                                // image added after the column is aligned to the top end of the
                                // scrolling box, so it is drawn over the header area and scrolls
                                // with it.
                                Spacer(modifier = Modifier.height(43.dp))
                            }
                            imageHelper.LoadLocalImageFitCenter(modifier = Modifier
                                .width(176.dp)
                                .height(120.dp)
                                .align(Alignment.TopEnd), drawableId = R.drawable.ic_daily_gift)
                        }
                    )
                    imageHelper.LoadLocalImageFitCenter(modifier = ImageHelper
                        .clickableThrottled(modifier = Modifier.size(width = 60.dp, height = 44.dp), onClick = TaskListActionLambda(activity, 5) as () -> Unit),
                        drawableId = R.drawable.ic_app_task_back
                    )
                })
        }
    }
}
