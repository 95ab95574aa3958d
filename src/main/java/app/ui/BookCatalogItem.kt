/*
 * Renders one fixed-size catalog chip for a lazy list row: the entry at the given index is shown
 * as a single centered line of text on a white background from UiHelper.roundedBackground, and
 * tapping it runs an ActionTask built from code 1, the activity and that entry.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appstate.ActionTask
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookCatalog
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.BookDescActivity

/**
 * The catalogs list is indexed directly, so the caller must pass indices within its bounds.
 */
class BookCatalogItem(private val catalogs: List<BookCatalog>, private val activity: BookDescActivity) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val value = catalogs[index]
        // The 100 dp width with a 3 dp inset on each side and the fixed 60 dp height keep every
        // chip the same size, whatever the name length.
        Box(
            modifier = androidx.compose.ui.focus.a_2.g(
                10f,
                UiHelper.roundedBackground(
                    10f,
                    Modifier.width(100.dp).padding(horizontal = 3.dp),
                    androidx.compose.ui.graphics.Color.White
                ),
                0.5f.dp,
                androidx.compose.ui.graphics.Color(
                    0xFFE1DBE9
                )
            )
                .height(60.dp)
                .clickable(onClick = ActionTask(1, activity, value,) as () -> Unit),
            contentAlignment = Alignment.Center
        ) {
            // A long name is cut to one line with an ellipsis, so the chip never grows.
            Text(
                text = value.name,
                modifier = Modifier.padding(horizontal = 5.dp),
                color = colorResource(id = R.color.cr_141414),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(resId = R.font.manrope_regular)),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
