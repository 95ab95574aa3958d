/*
 * Builds each page of a horizontal pager as a full-size Column that is arranged from the top and
 * centred horizontally. Its content comes from the activity's BuildLists, and the only input is
 * whether the page is the first one.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.teltavik.helper.component.BuyInfoBoListActivity

/**
 * 横向 Pager 的页面内容：水平居中的 Column 容器，第 0 页时传入 true
 */
class PagerPageContent(
    private val activity: BuyInfoBoListActivity
) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        val modifier = Modifier.fillMaxSize()
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.CenterHorizontally

        Column(modifier = modifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
            // The argument is true only for page 0. For example, page 1 and every later page pass
            // false.
            activity.BuildLists(page == 0)
        }
    }
}
