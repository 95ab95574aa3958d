/*
 * Builds the one-line marker text under a book card from its category and read count, and draws
 * such a text as a single truncated line. The string function and the composable are independent,
 * so the caller passes the result of one into the other.
 */
package com.teltavik.helper.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.teltavik.helper.client.bean.HomeItemBean

/** The marker line under a book card: the book's category and how many read it. */
class BookShelfItemHelper {
    /**
     * Null fields are dropped by listOfNotNull and empty ones by the filter. Category "Fantasy"
     * with an empty count gives "Fantasy", and both missing give an empty string.
     */
    fun getBookMarker(item: HomeItemBean.BookItem): String =
        listOfNotNull(item.category, item.nowReadCount).filter { it.isNotEmpty() }.joinToString(" · ")

    @Composable
    fun BookLibraryItemMarkerView(modifier: Modifier, marker: String) {
        // A long marker never wraps: it stops after one line and ends in an ellipsis.
        Text(marker, modifier, color = Color(0xFFFF4778), fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
