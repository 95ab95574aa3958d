/*
 * Composes an empty top-start Box; with no children or size modifier it takes no space.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import swiperefresh.SwipeRefreshScope

@Composable
fun TopStartBox(scope: SwipeRefreshScope) {
  Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
  }
}
