/*
 * Draws one book tile on the home screen: a 105×140dp cover with 8dp rounded corners, a 6dp gap,
 * then the book name in 10sp text. The whole tile is one throttled clickable, which runs
 * BookItemClickAction with the activity and the book it shows.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.utils.ImageHelper

@Composable
fun HomeBookItemRenderer2(
    bookItems: SnapshotStateList<HomeItemBean.BookItem>,
    clickHandler: HomeComposeActivity,
    index: Int
) {
    // The index must be inside bookItems, or the read throws IndexOutOfBoundsException. Because
    // the read happens during composition, a change to that entry of the snapshot list recomposes
    // the tile.
    val bookItem = bookItems[index]
    // 5dp of padding on each side around 105dp content makes each tile 115dp wide.
    Column(
        modifier = ImageHelper.clickableThrottled(
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .wrapContentHeight(),
            onClick = { BookItemClickAction(clickHandler, bookItem).invoke() }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ImageHelper.LoadNetworkImage(
            modifier = Modifier.size(105.dp, 140.dp).clip(RoundedCornerShape(8.dp)),
            imageUrl = bookItem.cover
        )
        Spacer(modifier = Modifier.height(6.dp))
        // The fixed 105dp width matches the cover, so long names wrap under it and are cut after
        // the second line.
        Text(
            modifier = Modifier
                .width(105.dp)
                .wrapContentHeight(),
            text = bookItem.bookName,
            color = colorResource(id = R.color.cr_333333),
            fontSize = 10.sp,
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
