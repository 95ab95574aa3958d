/*
 * Draws one tile of a lazy list of book catalogs, showing the catalog's name in a single centered
 * line. The list supplies an index, which picks the entry from the catalogs list fixed at
 * construction. A tap runs BookCatalogClickAction with that catalog, the activity and the book
 * description, so the tile holds no state beyond the three constructor values.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookCatalog
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.BookDescActivity

class CatalogItemContent(
    private val bookDesc: BookDescBean,
    private val activity: BookDescActivity,
    private val catalogs: List<BookCatalog>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within the bounds of catalogs, or this throws IndexOutOfBoundsException,
        // so the list's item count has to match catalogs.size.
        val current = catalogs[index]
        // Width 100dp and 3dp horizontal padding are built first and handed to
        // UiHelper.roundedBackground with radius 10 and white. The tile is then given a 60dp
        // height and a click handler. The click lambda captures current, so each tile acts on its
        // own catalog, not on whichever index was composed last.
        Box(
            // rounded border, 0.5dp wide
            androidx.compose.ui.focus.a_2.g(
                10f,
                UiHelper.roundedBackground(10f, Modifier.width(100.dp).padding(horizontal = 3.dp), Color.White),
                0.5.dp,
                Color(0xFFE1DBE9)
            )
                .height(60.dp)
                .clickable(onClick = { BookCatalogClickAction(current, activity, bookDesc).invoke() }),
            Alignment.Center
        ) {
            // Long names are cut to one line ending in an ellipsis, with 5dp of inner horizontal
            // padding keeping the text off the tile edges.
            Text(
                modifier = Modifier.padding(horizontal = 5.dp),
                text = current.name,
                color = colorResource(R.color.cr_141414),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
