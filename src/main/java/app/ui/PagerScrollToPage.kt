/*
 * Moves pagerState instantly to index 1, the second page, suspending until the move completes.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

class PagerScrollToPage(private val pagerState: PagerState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(1)
    }
}
