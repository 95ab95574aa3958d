/*
 * Draws one entry of a lazy book list from a snapshot list, and draws something only for indexes
 * below three. Each entry is a fixed-height row with a 45×60 dp rounded cover on the left. Beside
 * the cover is a column with the title, held to two ellipsized lines, above a hot icon and the
 * current read count. Tapping anywhere on the row goes through the throttled click wrapper and
 * runs OpenBookDescAction3 with the activity and the tapped item.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.HomeItemBean.BookItem
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled

/*三本小说列表*/
class BookItemRenderer(private val bookItems: SnapshotStateList<BookItem>, private val activity: HomeComposeActivity) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {
        // The lookup runs before the index check, so i must be a valid index of bookItems even
        // when nothing is drawn.
        val item = bookItems[i]
        // Indexes 0, 1 and 2 render; index 3 or higher emits no UI, so at most three books appear.
        if (i<3){
            val instance = ImageHelper
            Row(
                modifier = clickableThrottled(Modifier.padding(vertical = 4.dp).fillMaxWidth().height(60.dp),
                    onClick = { OpenBookDescAction3(activity, item).invoke() }
                ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The cover is as tall as the row's fixed 60 dp height, so it fills the row
                // vertically.
                instance.LoadNetworkImage(modifier = Modifier.width(45.dp).height(60.dp).clip(RoundedCornerShape(6.dp)), item.cover)
                Spacer(Modifier.width(8.dp))
                // A weight of 1f gives this column all the width left after the 45 dp cover and
                // the 8 dp spacer.
                Column(
                    modifier = Modifier.weight(1f,true).wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Titles longer than two lines are cut with an ellipsis, so the text stays
                    // inside the 60 dp row.
                    Text(item.bookName,
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        color = colorResource(R.color.cr_333333),
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2)
                    Spacer(Modifier.height(7.dp))
                    // The icon and count share one row, with a 3 dp gap between the 10 dp icon and
                    // the text.
                    Row(modifier = Modifier.wrapContentWidth().wrapContentHeight(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        instance.LoadLocalImageFitCenter(modifier = Modifier.width(10.dp).height(12.dp),R.drawable.ic_app_hot)
                        Spacer(Modifier.width(3.dp))
                        Text(item.nowReadCount,
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            color = colorResource(R.color.cr_ff4778),
                            fontSize = 11.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium)))
                    }
                }
            }
        }
    }
}
