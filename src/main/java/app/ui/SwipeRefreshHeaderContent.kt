/*
 * Header slot for swipe to refresh that renders SwipeRefreshHeader with the given scope.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.indicator.SwipeRefreshHeader
import swiperefresh.SwipeRefreshScope

val SwipeRefreshHeaderContent: @Composable (SwipeRefreshScope) -> Unit = { a ->
    SwipeRefreshHeader(a)
}
