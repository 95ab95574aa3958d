/*
 * Supplies composable pager page content: each page fills the pager, stacks its content from the
 * top and centres it horizontally, drawing activity.OnCollectFragment for page 0 and
 * activity.OnHistoryFragment for page 1.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.teltavik.helper.component.BookLibraryActivity

class LibraryPagerPage(
    private val activity: BookLibraryActivity
) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        val modifier = Modifier.fillMaxSize()
        Column(
            modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Any page index other than 0 or 1 leaves the Column empty.
            when (page) {
                0 -> activity.OnCollectFragment()
                1 -> activity.OnHistoryFragment()
            }
        }
        return Unit
    }
}
