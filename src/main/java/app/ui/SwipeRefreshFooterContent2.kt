/*
 * Singleton composable lambda that holds no state, so one instance can serve every swipe-refresh
 * scope that needs this footer.
 */
package app.ui

import androidx.compose.runtime.Composable
import swiperefresh.SwipeRefreshScope
import app.indicator.SwipeRefreshFooter

object SwipeRefreshFooterContent2 : @Composable (SwipeRefreshScope) -> Unit {
    @Composable
    override fun invoke(it: SwipeRefreshScope) {
        // SwipeRefreshFooter is handed the given scope.
        SwipeRefreshFooter(it)
    }
}
