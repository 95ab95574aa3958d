/*
 * A composable that passes the swipe-refresh scope unchanged to SwipeRefreshHeader.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.indicator.SwipeRefreshHeader
import swiperefresh.SwipeRefreshScope

object SwipeRefreshHeaderContent3 {
    @Composable
    operator fun invoke(scope: SwipeRefreshScope) {
        SwipeRefreshHeader(scope)
    }
}
