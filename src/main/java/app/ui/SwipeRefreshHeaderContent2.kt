/*
 * Singleton composable lambda that renders SwipeRefreshHeader for the given SwipeRefreshScope.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.indicator.SwipeRefreshHeader
import swiperefresh.SwipeRefreshScope

object SwipeRefreshHeaderContent2 : @Composable (SwipeRefreshScope) -> Unit {

    @Composable
    override fun invoke(it: SwipeRefreshScope) {
        SwipeRefreshHeader(it)
    }
}
