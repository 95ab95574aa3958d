/*
 * Draws one book cell in a lazy list. It reads the book at the given index from the shared
 * snapshot list, then stacks a 105×140 dp cover with 8 dp rounded corners, a 6 dp gap and a title
 * of at most two lines that is ellipsized. Tapping anywhere in the column goes through
 * ImageHelper.clickableThrottled and runs OpenBookDescAction4 with the activity and that book.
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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

/**
 * Because books is a SnapshotStateList that is read during composition, changes to the list cause
 * the cells that read it to recompose.
 */
class BookListItemCell(
    private val books: SnapshotStateList<HomeItemBean.BookItem>,
    private val activity: HomeComposeActivity
) {

    /**
     * The cover and the title share a 105 dp width, so a long title wraps under the cover instead
     * of widening the cell. The 5 dp horizontal padding separates neighbouring cells.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until books.size, because get throws otherwise. The caller's
        // item count therefore has to come from this same list.
        val item = books.get(index)

        // 构造每项 Column：clickable -> OpenBookDescAction4(activity, item)
        Column(
            modifier = ImageHelper.clickableThrottled(
                Modifier.padding(horizontal = 5.dp).wrapContentHeight(),
                onClick = { OpenBookDescAction4(activity, item).invoke() }
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 缩略图
            ImageHelper.LoadNetworkImage(
                modifier = Modifier.size(105.dp, 140.dp).clip(RoundedCornerShape(8.dp)),
                imageUrl = item.cover
            )

            // 底部间距
            Spacer(modifier = Modifier.height(6.dp))

            // 标题文本
            Text(
                text = item.bookName,
                modifier = Modifier.width(105.dp).wrapContentHeight(),
                color = colorResource(R.color.cr_333333),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
