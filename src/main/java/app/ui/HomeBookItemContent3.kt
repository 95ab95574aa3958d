/*
 * Draws one row of a home-screen book list inside a lazy column. The caller creates the class with
 * the full book list and the host activity, then calls it once per lazy item with that item's
 * scope and index. Each call reads the book at that index. For the first three positions it lays
 * out the cover, the title and a read-count line. Tapping the row hands the activity and the book
 * to OpenBookDescAction2.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.teltavik.helper.utils.ImageHelper.clickableThrottled

/**
 * Holds the book list and the activity, so one instance can serve every index of the same lazy
 * column.
 */
class HomeBookItemContent3(
    private val books: List<HomeItemBean.BookItem>,
    private val activity: HomeComposeActivity
) {
    /**
     * Runs inside the given LazyItemScope, so scope-only modifiers are available to the layout.
     * Positions past the third emit nothing and take up no space in the list.
     */
    @Composable
    operator fun invoke(lazyColItemScope: LazyItemScope, index: Int) = with(lazyColItemScope) {
        // The lookup comes before the index check, so index must be within books even for
        // positions that draw nothing.
        val item = books[index]
        // Only the first three books are shown in this section
        if (index < 3) {
            // The row has a fixed height of 60dp, which matches the cover height. Clicks go
            // through clickableThrottled and build a new OpenBookDescAction2 for the tapped book.
            Row(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .fillMaxWidth()
                    .height(60.dp)
                    .clickableThrottled(onClick = { OpenBookDescAction2(activity, item).invoke() }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The cover is 45 by 60 dp with corners rounded to 6dp, so it fills the full row
                // height.
                ImageHelper.instance.LoadNetworkImage(
                    imageUrl = item.cover,
                    modifier = Modifier
                        .width(45.dp)
                        .height(60.dp)
                        .clip(RoundedCornerShape(6.dp)),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives this column all the width left after the 45dp cover and the 8dp
                // gap.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title wraps to at most two lines and ends with an ellipsis when it is
                    // longer.
                    Text(
                        text = item.bookName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = colorResource(R.color.cr_333333),
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(7.dp))
                    // A 10 by 12 dp hot icon followed by the nowReadCount text, shown exactly as
                    // stored.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        ImageHelper.instance.LoadLocalImageFitCenter(
                            drawableId = R.drawable.ic_app_hot,
                            modifier = Modifier
                                .width(10.dp)
                                .height(12.dp)
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(
                            text = item.nowReadCount,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            color = colorResource(R.color.cr_ff4778),
                            fontSize = 11.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium))
                        )
                    }
                }
            }
        }
    }
}
