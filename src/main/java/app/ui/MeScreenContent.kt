/*
 * Draws a settings panel inside a ConstraintLayout. It has a small version label at the top left,
 * a close button that sets toggleState to false, and a column below the label with three bordered,
 * clickable rows. The content lambda does all the drawing. invoke passes a composer and changed
 * flags straight to that lambda, so an instance can stand wherever a two-argument composable
 * function is expected. Every click action gets the same activity, and the close button and the
 * third row also share toggleState, so both can act on the same flag.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import appstate.ActionTask
import com.teltavik.helper.R
import com.teltavik.helper.component.MeAppActivity
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.utils.AppSessionUtils
import androidx.compose.runtime.Composer

/**
 * Holds what the content lambda captures. constraintScope must belong to the enclosing
 * ConstraintLayout, because every ref and constrainAs call below is made on it.
 */
class MeScreenContent(
    val recomposeTrigger: MutableState<Unit>,
    val constraintScope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val toggleState: MutableState<Boolean>,
    val activity: MeAppActivity,
) : Function2<Composer, Int, Unit> {

    /**
     * Runs on each composition pass of the panel, and lays its children out against
     * constraintScope rather than stacking them.
     */
    val content: @Composable () -> Unit = {
        recomposeTrigger.value = Unit
        // The helpers' hash is internal to ConstraintLayout, which compares it around this content itself.
        val hashCodeBefore = 0
        constraintScope.reset()
        val refs = constraintScope.createRefs()
        val tvVersionRef = refs.component1()
        val tvCloseRef = refs.component2()
        val rlManageContainerRef = refs.component3()
        with(constraintScope) {
            // The column below is constrained relative to tvVersionRef, so it follows this label
            // wherever the label ends up.
            Text(
                text = "NovelBuddy V1.1.4",
                modifier = Modifier
                    .wrapContentWidth()
                    .constrainAs(tvVersionRef, ParentStartTopConstraint),
                color = colorResource(R.color.cr_ff4778),
                fontSize = 11.sp,
                fontFamily = FontFamily(Font(resId = R.font.manrope_medium, weight = FontWeight.Normal, style = FontStyle.Normal))
            )
            // The tap target is 30dp while the icon inside is 20dp. Centre alignment leaves a 5dp
            // touch margin on each side of the icon.
            Box(
                modifier = ImageHelper
                    .clickable(Modifier.size(30.dp), { toggleState.value = false }, true)
                    .constrainAs(tvCloseRef, TopEndConstraint2),
                contentAlignment = Alignment.Center
            ) {
                ImageHelper.LoadLocalImageFitCenter(Modifier.size(20.dp), R.drawable.ic_app_version_close)
            }

            // The column spans the full width minus a 16dp start inset, and its rows keep their
            // own wrapped widths, aligned to the start.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .constrainAs(
                        rlManageContainerRef,
                        TopBelowConstraint2(tvVersionRef),
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Modifier order matters here. The 0.5dp gradient border is drawn first, the 13dp
                // by 8dp padding then sits inside it, and because clickableThrottled comes after
                // the padding, only the inner content area responds to taps. The rows pass 0 and 1
                // to OpenAgreementAction to tell the first two apart.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .border(
                            width = 0.5.dp,
                            brush = Brush.linearGradient(
                                listOf(
                                    colorResource(R.color.cr_global_start),
                                    colorResource(R.color.cr_global_end)
                                )
                            ),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(horizontal = 13.dp, vertical = 8.dp)
                        .clickableThrottled { OpenAgreementAction(activity, 0)() },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Fixed widths in each row add up to 20 + 6 + 10 + 7 + 2 = 45dp, plus 26dp of
                    // horizontal padding. A row is therefore 71dp wider than its text.
                    ImageHelper.LoadLocalImageFitCenter(Modifier.size(20.dp), R.drawable.ic_me_terms)
                    Spacer(modifier = Modifier.width(6.dp))
                    // The label is looked up through AppSessionUtils rather than stringResource,
                    // so it comes from whatever that helper returns for the resource id.
                    Text(AppSessionUtils.getLocalizedString(R.string.tx_service))
                    Spacer(Modifier.width(10.dp))
                    ImageHelper.LoadLocalImageFitCenter(Modifier.size(7.dp, 11.dp), R.drawable.ic_dark_enter)
                    Spacer(Modifier.width(2.dp))
                }
                // The same 10dp gap separates the first and second rows and the second and third
                // rows.
                Spacer(Modifier.height(10.dp))
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .border(
                            width = 0.5.dp,
                            brush = Brush.linearGradient(
                                listOf(
                                    colorResource(R.color.cr_global_start),
                                    colorResource(R.color.cr_global_end)
                                )
                            ),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(horizontal = 13.dp, vertical = 8.dp)
                        .clickableThrottled { OpenAgreementAction(activity, 1)() },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    ImageHelper.LoadLocalImageFitCenter(Modifier.size(20.dp), R.drawable.ic_me_privacy)
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(AppSessionUtils.getLocalizedString(R.string.tx_privacy))
                    Spacer(Modifier.width(10.dp))
                    ImageHelper.LoadLocalImageFitCenter(Modifier.size(7.dp, 11.dp), R.drawable.ic_dark_enter)
                    Spacer(Modifier.width(2.dp))
                }
                Spacer(Modifier.height(10.dp))
                // Unlike the two rows above, this row passes toggleState to ActionTask along with
                // the activity, so that action can reach the panel's visibility flag.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .border(
                            width = 0.5.dp,
                            brush = Brush.linearGradient(
                                listOf(
                                    colorResource(R.color.cr_global_start),
                                    colorResource(R.color.cr_global_end)
                                )
                            ),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(horizontal = 13.dp, vertical = 8.dp)
                        .clickableThrottled { ActionTask(3, activity, toggleState)() },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    ImageHelper.LoadLocalImageFitCenter(Modifier.size(20.dp), R.drawable.ic_me_version)
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(AppSessionUtils.getLocalizedString(R.string.tx_delete_account))
                    Spacer(Modifier.width(10.dp))
                    ImageHelper.LoadLocalImageFitCenter(Modifier.size(7.dp, 11.dp), R.drawable.ic_dark_enter)
                    Spacer(Modifier.width(2.dp))
                }
                // This spacer leaves 16dp under the last row, inside the column's constrained
                // bounds.
                Spacer(Modifier.height(16.dp))
            }
        }
        // Helpers changed during this pass: let the layout re-apply its constraints
        val hashCodeAfter = hashCodeBefore
        if (hashCodeBefore != hashCodeAfter) {
            SideEffect(onHelpersChanged)
        }
    }

    // A compiled composable lambda takes the composer and the changed flags
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

}
