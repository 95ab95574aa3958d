/*
 * Lays out the book group detail screen as a composable the activity calls with no arguments. Each
 * composition first runs the activity's screen preparation and background image, then builds a
 * full-screen Box kept clear of the status and navigation bars. Inside it, a top-aligned Column
 * stacks the search entry above the group content, with fixed spacers between them. A second Box
 * pins the activity's back row to the bottom-start corner.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.BookGroupDetailActivity
import widgets.SearchEntryViews

class BookGroupDetailContent(
    private val activity: BookGroupDetailActivity,
) {
    @Composable
    operator fun invoke() {
        // Runs on every recomposition, before any of the layout below is emitted.
        activity.prepareScreen()
        activity.OnBackgroundImage(R.drawable.ic_login_background)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                UiHelper.heightSpacer(10f, Modifier)
                SearchEntryViews.OnSearchEntryView(activity)
                UiHelper.heightSpacer(14f, Modifier)
                BookGroupDetailActivity.OnGroupContentView(activity)
            }
            // This Box is declared after the Column, so the back row is drawn over any group
            // content that reaches the bottom edge. Its 16dp bottom padding lifts it above the
            // navigation bar inset.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(bottom = 16.dp)
                    .align(Alignment.BottomStart),
            ) {
                activity.OnBackRowView()
            }
        }
    }
}
