/*
 * Composable callable that renders SwipeRefreshFooter for the swipe-refresh scope it is given.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.indicator.SwipeRefreshFooter
import swiperefresh.SwipeRefreshScope

object SwipeRefreshFooterContent {
  @Composable operator fun invoke(it: SwipeRefreshScope) {
    SwipeRefreshFooter(it)
  }
}
