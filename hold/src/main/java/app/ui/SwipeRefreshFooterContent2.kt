package app.ui

import androidx.compose.runtime.Composable
import swiperefresh.SwipeRefreshScope
import app.swiperefresh.ui.SwipeRefreshFooter

object SwipeRefreshFooterContent2 : @Composable (SwipeRefreshScope) -> Unit {
    @Composable
    override fun invoke(it: SwipeRefreshScope) {
        // SwipeRefreshFooter runs with the given scope as its receiver.
        with(it) {
            SwipeRefreshFooter()
        }
    }
}
