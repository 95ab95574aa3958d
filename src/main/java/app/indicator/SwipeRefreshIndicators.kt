package app.indicator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import swiperefresh.LoadState
import swiperefresh.RefreshState
import swiperefresh.SwipeRefreshScope

/** Header of an UltraSwipeRefresh: a ring that fills as the list is pulled and spins while refreshing. */
@Composable
fun SwipeRefreshHeader(state: SwipeRefreshScope) {
    SwipeIndicator(state.refreshState == RefreshState.Refreshing, state.indicatorOffset / state.triggerOffset)
}

/** Footer of an UltraSwipeRefresh: the same ring, for pulling up to load more. */
@Composable
fun SwipeRefreshFooter(state: SwipeRefreshScope) {
    SwipeIndicator(state.loadState == LoadState.Loading, -state.indicatorOffset / state.triggerOffset)
}

@Composable
private fun SwipeIndicator(running: Boolean, progress: Float) {
    Box(Modifier.fillMaxWidth().height(64.dp), contentAlignment = Alignment.Center) {
        if (running) {
            CircularProgressIndicator(Modifier.size(24.dp))
        } else {
            CircularProgressIndicator(progress = { progress.coerceIn(0f, 1f) }, modifier = Modifier.size(24.dp))
        }
    }
}
