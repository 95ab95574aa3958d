/*
 * Draws a white rounded confirmation card for clearing either recent history or the book library.
 * removeMode picks both the title and the list that is cleared: 1 means recent history, and any
 * other value means the library. Cancel passes confirmState to BooleanStateSetter with 3. Delete
 * first sets confirmState to false and then asks the matching view model to remove every item the
 * activity currently holds, with a callback bound to that activity. Whether the card is shown is
 * decided only through confirmState, which the caller passes in and shares.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.BookLibraryActivity
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.utils.AppSessionUtils

/**
 * removeMode works as a two-way switch (1 versus everything else), so values like 0 or 2 behave
 * the same.
 */
class RemoveConfirmContent(val removeMode: Int, val confirmState: MutableState<Boolean>, val activity: BookLibraryActivity) {
    @Composable
    operator fun invoke() {
        // The clip has the same 28dp radius given to the background helper, so the white Column
        // inside cannot paint square corners past the rounded edge.
        val cardModifier = Modifier.fillMaxWidth().wrapContentHeight().clip(RoundedCornerShape(28.dp))

        Box(
            modifier = UiHelper.roundedBackground(28f, cardModifier, Color.White),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 18.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(20.dp))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // For example, removeMode 1 shows tip_remove_recent_title, while 2 shows
                    // tip_remove_library_title.
                    Text(
                        text = AppSessionUtils.getLocalizedString(if (removeMode == 1) R.string.tip_remove_recent_title else R.string.tip_remove_library_title),
                        modifier = Modifier.wrapContentWidth(),
                        color = colorResource(R.color.cr_333333),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium)),
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(Modifier.height(18.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth().height(44.dp)
                ) {
                    // Both buttons use weight(1f), so after the 11dp spacer they split the
                    // remaining row width equally.
                    val cancelBackground = UiHelper.roundedBackground(14f, Modifier.weight(1f).height(44.dp), colorResource(R.color.cr_f5f2fa))
                    // Keying remember on confirmState keeps the same lambda across recompositions
                    // unless a different state object arrives. The trailing Unit makes the lambda
                    // return Unit whatever the setter's invoke returns.
                    val cancelClick = remember(confirmState) { { BooleanStateSetter(confirmState, 3).invoke(); Unit } }
                    Box(
                        modifier = cancelBackground.clickableThrottled(onClick = cancelClick),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "Cancel",
                            color = colorResource(R.color.cr_141414),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_bold))
                        )
                    }
                    Spacer(Modifier.width(11.dp))
                    val gradient = Brush.linearGradient(arrayListOf(colorResource(R.color.cr_global_start), colorResource(R.color.cr_global_end)))
                    // This handler is not remembered, so it is rebuilt on every recomposition. It
                    // hides the card before starting the removal, so the card closes even if the
                    // removal takes time.
                    val deleteClick = {
                        confirmState.value = false
                        if (removeMode == 1) {
                            // Copying into a new ArrayList gives the view model a fixed snapshot,
                            // so later changes to the activity's data source do not alter the list
                            // being removed.
                            val all = ArrayList(activity.getDataSourceHistoryItems())
                            activity.historyViewModel.value.removeBookHistory(all, BookRecentCallback(activity))
                        } else {
                            // The library path mirrors the history path but reads
                            // getDataSourceItems and reports to BookLibraryClearCallback.
                            val all = ArrayList(activity.getDataSourceItems())
                            activity.viewModel.value.removeBookLibrary(all, BookLibraryClearCallback(activity))
                        }
                    }
                    // Unlike Cancel, this button paints its gradient directly with a 14dp rounded
                    // shape instead of going through roundedBackground.
                    Box(
                        modifier = Modifier.weight(1f).height(44.dp).background(gradient, RoundedCornerShape(14.dp))
                            .clickableThrottled(onClick = deleteClick),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "Delete",
                            color = colorResource(R.color.white),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_bold))
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
