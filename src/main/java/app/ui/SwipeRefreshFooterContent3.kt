/*
 * Composable entry that passes the refresh scope unchanged to SwipeRefreshFooter.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.indicator.SwipeRefreshFooter
import swiperefresh.SwipeRefreshScope

/**
 * 下拉刷新底部内容
 */
object SwipeRefreshFooterContent3 {
    @Composable
    operator fun invoke(it: SwipeRefreshScope) {
        SwipeRefreshFooter(it)
    }
}
