/*
 * Draws one search-hint row for the entry at index i of items, colouring the first
 * case-insensitive match of searchKeyword inside the hint's keyWord. The whole row is a throttled
 * click target. On click, it builds a BookSearchSubmitAction from selectionState, onItemClick, the
 * row's item and activity, and invokes it. Matching lowercases both strings with Locale.ROOT, so
 * the result does not depend on the device locale.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.teltavik.helper.R
import com.teltavik.helper.client.bean.ItemHintBean
import com.teltavik.helper.component.BookSearchActivity
import com.teltavik.helper.utils.ImageHelper.clickableThrottled

import java.util.Locale

internal class BookHintItem(
    private val items: SnapshotStateList<ItemHintBean?>,
    private val selectionState: MutableState<*>?,
    private val onItemClick: (ItemHintBean?) -> Unit,
    private val activity: BookSearchActivity,
    private val searchKeyword: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope?, i: Int) {
        // i must be within items, and the entry must be non-null, because keyWord is read through
        // a non-null assertion below.
        val item = items[i]
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 40.dp, top = 8.dp, end = 20.dp, bottom = 8.dp)
                .clickableThrottled(onClick = { BookSearchSubmitAction(
                    selectionState,
                    onItemClick,
                    item,
                    activity
                ).invoke() })
        ) {
            // Range of the hint text that gets highlighted for the current search
            var textStart = 0
            // When there is no match, both bounds stay 0, so the highlight span covers an empty
            // range and the text stays in the base colour.
            var textEnd = 0
            // Example: keyWord "Harry Potter" with search "pot" matches at index 6, giving the
            // range 6 to 9 and colouring "Pot". An empty search matches at 0, with an empty range.
            if (item!!.keyWord.lowercase(Locale.ROOT)
                    .contains(searchKeyword.lowercase(Locale.ROOT))
            ) {
                textStart = item.keyWord.lowercase(Locale.ROOT)
                    .indexOf(searchKeyword.lowercase(Locale.ROOT))
                textEnd = textStart + searchKeyword.length
            }
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = buildAnnotatedString {
                    // The full hint is appended first, so the span offsets computed above index
                    // into exactly this text; the span overrides the base cr_141414 colour only
                    // within that range.
                    append(item.keyWord)
                    addStyle(
                        style = SpanStyle(color = colorResource(R.color.cr_ff4778)),
                        start = textStart,
                        end = textEnd
                    )
                },
                color = colorResource(R.color.cr_141414),
                fontSize = 14.sp,
                fontFamily = FontFamily(
                    Font(R.font.manrope_medium)
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
