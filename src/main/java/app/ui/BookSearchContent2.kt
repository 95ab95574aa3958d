/*
 * Builds the search screen: it sets the system bars and a background image, then fills a full-size
 * column with a content area above a fixed input bar. The query text and a searched flag live in
 * remembered state, and the input bar and the content area both share them. Which content appears
 * follows from those two values on each recomposition.
 */
package app.ui

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.teltavik.helper.R
import com.teltavik.helper.component.BookSearchActivity
import com.teltavik.helper.utils.StateUpdateLambda

class BookSearchContent2(private val activity: BookSearchActivity) {
  @Composable
  operator fun invoke() {
    activity.configureSystemBars()
    activity.OnBackgroundImage(R.drawable.ic_login_background)
    // The query starts empty, so the first composition shows the default content.
    val queryState = remember {
      val b = TextFieldValue("")
      mutableStateOf(b)
    }
    val searchedState = remember {
      mutableStateOf(false)
    }
    Column(
      modifier = Modifier.fillMaxSize().imePadding().statusBarsPadding().navigationBarsPadding(),
      verticalArrangement = Arrangement.Bottom,
      horizontalAlignment = Alignment.Start,
    ) {
      // Content area takes the remaining height and depends on the query and search state
      Box(modifier = Modifier.weight(1f, true)) {
        // TextUtils.isEmpty checks only for zero length. A query of "  " is therefore not empty,
        // and it reaches the later branches with a trimmed keyword of "".
        if (TextUtils.isEmpty(queryState.value.text)) {
          activity.SearchDefaultContent()
        } else {
          // With a query of " cat ", results for "cat" show once searchedState is true, and
          // suggestions for "cat" show while it is false.
          if (searchedState.value) {
            activity.SearchResultContent(queryState.value.text.trim())
          } else {
            val keyword = queryState.value.text.trim()
            // Because of remember, the same StateUpdateLambda is kept across recompositions while
            // this branch stays composed.
            val onStateChange = remember { StateUpdateLambda(queryState, 1) }
            activity.SearchSuggestContent(keyword, searchedState, onStateChange)
          }
        }
      }
      // The weighted box above takes all leftover height, so this 64 dp bar stays at the bottom,
      // and imePadding lifts it above the keyboard.
      Box(modifier = Modifier.fillMaxWidth().height(64.dp)) {
        // Argument order picks which BookSearchCallback constructor is used for each slot.
        activity.SearchInputBar(
          queryState,
          BookSearchCallback(searchedState, activity),
          BookSearchCallback(activity, searchedState),
        )
      }
    }
  }
}
