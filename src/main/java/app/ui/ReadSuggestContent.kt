/*
 * Draws the read-suggestion screen as composable content. It first sets the system bars and
 * background through the activity, then fills the screen with a Box inset away from the keyboard,
 * status bar and navigation bar. A column holds a header row with a round logo and a white card
 * containing a title, a divider, the option flow, an optional text field and a submit button. A
 * back row is drawn over the bottom-start corner. Most pieces are composables supplied by the
 * activity, so this class only fixes their order, spacing and visibility.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.component.ReadSuggestActivity
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper

class ReadSuggestContent(@JvmField val activity: ReadSuggestActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val activity = activity

        // Both calls sit in the composable body, so they run again on every recomposition of this
        // content.
        activity.configureSystemBars()
        activity.OnBackgroundImage(R.drawable.ic_login_background)

        // fillMaxSize is applied before the inset paddings, so the Box covers the screen and its
        // children are kept clear of the keyboard and system bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .statusBarsPadding()
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {

            //============================ Content View ===========================
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Fixed 56dp header row; the logo is vertically centered in it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(14.dp))
                    // A 40dp image clipped to a circle, inset 14dp from the start edge.
                    ImageHelper.instance.LoadLocalImageFitCenter(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape),
                        drawableId = R.drawable.ic_default_conversation_logo)
                }
                Spacer(modifier = Modifier.height(6.dp))
                // The card's 14dp horizontal padding lines its left edge up with the logo above.
                // Only the top-start corner is sharp at 4dp; the other three corners are 32dp.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 14.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(
                                topStart = 4.dp, topEnd = 32.dp, bottomEnd = 32.dp, bottomStart = 32.dp
                            )
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(13.dp))
                    // ------------------------- title -------------------------
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        text = AppSessionUtils.getLocalizedString(R.string.tx_wrong_what),
                        color = colorResource(id = R.color.cr_ff4778),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                    )
                    // The 13dp spacers above and below the title give it equal vertical space.
                    Spacer(modifier = Modifier.height(13.dp))
                    // The divider's 16dp horizontal inset matches the title's 16dp start padding,
                    // so both begin at the same x.
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        thickness = 0.5.dp,
                        color = colorResource(id = R.color.cr_e6e6e6)
                    )
                    // ----------------------- flow row options ------------------------
                    Spacer(modifier = Modifier.height(12.dp))
                    // Options are drawn by the activity; choosing one changes selectedIndex, which
                    // controls the input block below.
                    activity.OnFlowLayout()
                    // ----------------------- input content -----------------------
                    if (activity.selectedIndex.intValue == activity.suggestInfos.lastIndex) {
                        // Shown only when the last entry of suggestInfos is selected. With 4
                        // entries, lastIndex is 3, so selecting index 3 adds this spacer and the
                        // text field. An empty list gives lastIndex -1, which matches only a
                        // selectedIndex of -1.
                        Spacer(modifier = Modifier.height(12.dp))
                        activity.OnEditTextLayout()
                    }
                    // ------------------- button submit ----------------------------
                    Spacer(modifier = Modifier.height(16.dp))
                    // The submit button always shows, whichever option is selected.
                    activity.OnButtonSubmit()
                    // This spacer matches the 16dp gap above the button. The back-row Box after
                    // the column is drawn later, so it sits on top of the content at the
                    // bottom-start corner.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            //============================ Content View ===========================
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(bottom = 12.dp)
                    .align(Alignment.BottomStart), content = {
                activity.OnBackRowView()
            })
        }
    }

}
