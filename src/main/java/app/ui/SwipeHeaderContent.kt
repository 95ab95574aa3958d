/*
 * Renders the swipe-refresh header by passing the refresh scope straight to SwipeRefreshHeader.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.indicator.SwipeRefreshHeader
import swiperefresh.SwipeRefreshScope

class SwipeHeaderContent{

    @Composable
    operator fun invoke(scope: SwipeRefreshScope) {
        SwipeRefreshHeader(scope)
    }

}
