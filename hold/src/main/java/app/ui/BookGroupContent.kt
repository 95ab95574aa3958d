/*
 * Builds the book-group screen as a composable callable. It first runs the activity's system-bar
 * setup and draws its background image, then fills the screen with a box inset from the status and
 * navigation bars. Inside that box, a top-aligned column stacks a spacer, the search entry,
 * another spacer and a lazy list.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.teltavik.helper.R
import com.teltavik.helper.client.request.heightSpacer
import com.teltavik.helper.component.BookGroupActivity
import app.search.OnSearchEntryView

class BookGroupContent(private val activity: BookGroupActivity) {
  @Composable operator fun invoke() {
    activity.configureSystemBars()
    activity.OnBackgroundImage(R.drawable.ic_login_background)
    Box(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(), contentAlignment = Alignment.TopStart) {
      Column(modifier = Modifier.fillMaxWidth().wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        heightSpacer(10f, Modifier)
        OnSearchEntryView(activity)
        heightSpacer(11f, Modifier)
        // The list's items come from a BookGroupListUpdater built for this activity. The 14 dp
        // side padding is applied inside the scrolling content, so the list still spans the full
        // width.
        LazyColumn(contentPadding = PaddingValues(start = 14.dp, end = 14.dp, top = 3.dp, bottom = 10.dp), content = BookGroupListUpdater(activity, 1))
      }
      // This box is declared after the column, so it draws the back row on top of the list. The 16
      // dp bottom padding keeps it off the navigation-bar edge.
      Box(modifier = Modifier.wrapContentWidth().wrapContentHeight().padding(bottom = 16.dp).align(Alignment.BottomStart)) {
        activity.OnBackRowView()
      }
    }
  }
}
