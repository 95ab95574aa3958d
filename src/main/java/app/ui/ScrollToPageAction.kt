/*
 * Jumps the pager to index 1, the second page, without animation.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState

internal class ScrollToPageAction(private val pagerState: PagerState) {
    suspend operator fun invoke() {
        pagerState.scrollToPage(1)
    }
}
