/*
 * Renders one pager page as a full-size, horizontally centered column whose content comes from the
 * activity's BuildLists.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.teltavik.helper.component.BuyInfoCoListActivity

class BuyInfoPageContent(private val activity: BuyInfoCoListActivity) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Page index 0 passes true to BuildLists; any other index, such as 1 or 2, passes false.
        val isBuy = page == 0
        Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            activity.BuildLists(isBuy)
        }
    }
}
