/*
 * Shows the books that have auto-unlock entries as a Compose list with a switch on each row.
 * onCreate sets UnlockScreenComposable as the content and requests the list through requestClient.
 * The reply marks every item as on, saves each book's flag in AppSessionUtils and replaces the
 * contents of itemList. itemList is a snapshot list, so changing it redraws the screen. The
 * companion functions let the screen composable reach the private row and empty-state views.
 */
package com.teltavik.helper.component

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateListOf
import com.teltavik.helper.client.request.BookAutoUnlockStateChangeRequest
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.UnlockItemList
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.client.request.BookAutoUnlockListRequest
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import app.ui.AutoUnlockRequestFactory
import app.ui.UnlockScreenComposable

class AutoStyleCodeUI : BaseComponentActivity() {


    /**
     * Both lazies come from AutoUnlockRequestFactory with this activity and differ only in the
     * index argument; onCreate uses requestClient as a BookAutoUnlockListRequest.
     */
    val requestClient by lazy(AutoUnlockRequestFactory(this, 0))

    val dataSource by lazy(AutoUnlockRequestFactory(this, 1))

    /**
     * Snapshot state list, so clearing or adding items recomposes every composable that reads it.
     */
    val itemList by lazy { mutableStateListOf<UnlockItemList>() }


    /**
     * Read inside each row's switch box, so changing it recomposes those boxes.
     */
    val showDetails = mutableStateOf(false)

    companion object {


        // Public entry points for composables outside this class, because the row and empty views
        // they call are private.
        @Composable
        fun bindItemViewDefault(activity: AutoStyleCodeUI, bean: UnlockItemList) {
            activity.OnBindItemView(bean)
        }

        @Composable
        fun emptyViewDefault(activity: AutoStyleCodeUI) {
            activity.OnEmptyListView()
        }
    }


    @Composable
    private fun OnBindItemView(bean: UnlockItemList) {


        // The 75dp height includes 5dp of vertical padding at each end, which leaves 65dp for the
        // 55dp cover.
        Row(
            modifier = UiHelper.roundedBackground(18, Modifier
                .fillMaxWidth()
                .height(75.dp).padding(vertical = 5.dp), Color.White), Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {

            Spacer(modifier = Modifier.width(10.dp))

            ImageHelper.LoadNetworkImage(
                Modifier
                    .width(42.dp)
                    .height(55.dp)
                    .clip(RoundedCornerShape(10.dp)), bean.cover
            )

            Spacer(modifier = Modifier.width(10.dp))

            // Weight 1 gives the name all width left after the fixed spacers, cover and switch;
            // long names wrap to two lines and then end in an ellipsis.
            Text(
                text = bean.bookName, modifier = Modifier.weight(1f, true), color = colorResource(
                    R.color.cr_141414
                ), fontSize = 15.sp, fontFamily = FontFamily(Font(R.font.manrope_bold)), overflow = TextOverflow.Ellipsis, maxLines = 2
            )


            Spacer(modifier = Modifier.width(10.dp))

            // A 48 by 30 dp touch area is wrapped around the 38 by 20 dp state image, and
            // clickableThrottled handles the taps.
            Box(
                Modifier
                    .width(48.dp)
                    .height(30.dp)
                    .clickableThrottled {
                        // The switch body is b_2's case 11: flip, send, then save and redraw.
                        androidx.compose.animation.core.b_2(11, bean, this@AutoStyleCodeUI)()
                    }, contentAlignment = Alignment.Center
            ) {
                if (showDetails.value) {
                    bean.switchState
                }
                // The item's switchState selects the open or the closed drawable.
                if (bean.switchState) {
                    ImageHelper.LoadLocalImageFitCenter(Modifier
                        .width(38.dp)
                        .height(20.dp), R.drawable.ic_state_open)
                } else {
                    ImageHelper.LoadLocalImageFitCenter(
                        Modifier
                            .width(38.dp)
                            .height(20.dp),
                        R.drawable.ic_state_close
                    )
                }
            }

            Spacer(modifier = Modifier.width(11.dp))

        }
    }

    @Composable
    private fun OnEmptyListView() {

        Column(
            Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally
        ) {
            // Fixed-size 127dp placeholder image above the message.
            ImageHelper.LoadLocalImageFitCenter(Modifier.size(127.dp), R.drawable.ic_default_empty)

            // White 12sp text whose shadow, coloured from cr_ff4778, sits one unit lower with a
            // blur radius of 5.
            Text(
                modifier = Modifier.wrapContentWidth(),
                text = "No auto-unlock books yet.",
                color = colorResource(R.color.white),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium)),
                style = TextStyle(
                    shadow = Shadow(
                        color = colorResource(R.color.cr_ff4778), offset = Offset(0f, 1f), blurRadius = 5f
                    )
                ),
                textAlign = TextAlign.Center,
            )

        }
    }


    /**
     * Returns the same instance that itemList holds, so changes through it alter the displayed
     * data directly.
     */
    fun getUnlockList() = itemList as SnapshotStateList<UnlockItemList>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content is set before the request starts, so the screen first renders with an empty
        // itemList.
        setContent { UnlockScreenComposable(this) }

        (requestClient as BookAutoUnlockListRequest).tryOnAutoUnlockList { list ->
            // Each item is switched on and saved to the session before the displayed list is
            // replaced.
            val unlockItemList: List<UnlockItemList> = list!!
            // The list!! above throws when the callback receives null; an empty list leaves the
            // screen empty after the clear below.
            for (item: UnlockItemList in unlockItemList) {
                item.switchState = true
                AppSessionUtils.saveFlag(item.bookId, true)
            }
            // Clearing and then adding replaces the contents while keeping the same list instance,
            // so composables reading it stay bound to it.
            getUnlockList().clear()
            getUnlockList().addAll(unlockItemList)
        }

    }


}
