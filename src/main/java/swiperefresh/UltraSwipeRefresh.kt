/*
 * Wraps scrollable content in a Box whose nested-scroll connection turns overscroll into a pull
 * distance held in SwipeRefreshScope.indicatorOffset: positive for the header, negative for the
 * footer. onPreScroll gives back pulled distance before the content scrolls, onPostScroll grows it
 * from what the content left over, and onPreFling decides on release whether to refresh, load more
 * or spring back. While a flag is set, the shown offset is pinned to the trigger distance, and the
 * scroll modes pick whether the content, the indicator or both move by it.
 */
package swiperefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.indicator.SwipeRefreshFooter
import app.indicator.SwipeRefreshHeader
import kotlin.math.roundToInt

/**
 * Creates and remembers a refresh state that starts neither refreshing nor loading (as
 * UltraSwipeRefreshStateKt's compiled form does).
 */
@Composable
fun rememberUltraSwipeRefreshState(): SwipeRefreshScope = remember { SwipeRefreshScope(false, false) }

/**
 * Pull-to-refresh and pull-up-to-load-more around scrollable content. Dragging past the top of the
 * content pulls the header down, dragging past the end pulls the footer up; a release past
 * [SwipeRefreshScope.triggerOffset] sets the state's flag and calls onRefresh or onLoadMore.
 * The scroll modes say what moves: Translate moves the content with the indicator, FixedContent
 * keeps the content still, FixedBehind/FixedFront keep the indicator still behind/over it.
 */
@Composable
fun UltraSwipeRefresh(
    state: SwipeRefreshScope,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    headerScrollMode: SwipeStyle = SwipeStyle.Translate,
    footerScrollMode: SwipeStyle = SwipeStyle.Translate,
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    headerIndicator: @Composable (SwipeRefreshScope) -> Unit = { SwipeRefreshHeader(it) },
    footerIndicator: @Composable (SwipeRefreshScope) -> Unit = { SwipeRefreshFooter(it) },
    content: @Composable () -> Unit
) {
    // The connection is remembered once per state, so these updated-state holders let it call the
    // latest lambdas and read the latest enabled flags without being rebuilt.
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    val canRefresh by rememberUpdatedState(refreshEnabled)
    val canLoadMore by rememberUpdatedState(loadMoreEnabled)
    // Set on every composition, so the 64 dp threshold follows the current density; at xhdpi (2.0)
    // it is 128 px.
    state.triggerOffset = with(LocalDensity.current) { 64.dp.toPx() }
    val connection = remember(state) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val offset = state.indicatorOffset
                // Flings, programmatic scrolls and any scroll while a request runs pass straight
                // through to the content.
                if (source != NestedScrollSource.UserInput || state.isRefreshing || state.isLoading) return Offset.Zero
                // Pulling back towards the content gives the pulled distance back first.
                if (offset > 0f && available.y < 0f || offset < 0f && available.y > 0f) {
                    val next = if (offset > 0f) (offset + available.y).coerceAtLeast(0f) else (offset + available.y).coerceAtMost(0f)
                    state.indicatorOffset = next
                    return Offset(0f, next - offset)
                }
                return Offset.Zero
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput || state.isRefreshing || state.isLoading) return Offset.Zero
                // What the content could not scroll pulls the indicator, at half speed.
                if (available.y > 0f && canRefresh || available.y < 0f && canLoadMore) {
                    // Half speed: 40 px left over after the content reaches its top adds 20 to the
                    // offset, yet all 40 are consumed so nothing else moves. A direction whose
                    // feature is disabled is left to the parent.
                    state.indicatorOffset += available.y / 2f
                    return Offset(0f, available.y)
                }
                return Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                val offset = state.indicatorOffset
                when {
                    state.isRefreshing || state.isLoading -> return Velocity.Zero
                    // Decides on the offset read before the branches; with a 128 px trigger, a 130
                    // px pull refreshes and a −130 px pull loads more. The offset is not reset
                    // here: while a flag is set, shown ignores it, and setRefreshing or
                    // setLoading(false) zeroes it later.
                    offset >= state.triggerOffset -> { state.setRefreshing(true); currentOnRefresh() }
                    -offset >= state.triggerOffset -> { state.setLoading(true); currentOnLoadMore() }
                    else -> state.indicatorOffset = 0f
                }
                // Eats the whole fling whenever anything was pulled, so a release does not also
                // fling the content.
                return if (offset != 0f) available else Velocity.Zero
            }
        }
    }
    // What is drawn: the trigger distance while refreshing, its negative while loading, otherwise
    // the live pull.
    val shown = when {
        state.isRefreshing -> state.triggerOffset
        state.isLoading -> -state.triggerOffset
        else -> state.indicatorOffset
    }
    // Whichever side is showing decides; at exactly 0 the header's mode applies.
    val behind = if (shown >= 0f) headerScrollMode == SwipeStyle.FixedBehind else footerScrollMode == SwipeStyle.FixedBehind
    // FixedBehind counts as moving content: the content slides away to uncover an indicator that
    // stays put.
    val contentMoves = behind || if (shown >= 0f) headerScrollMode == SwipeStyle.Translate else footerScrollMode == SwipeStyle.Translate
    Box(modifier.nestedScroll(connection).clipToBounds()) {
        // With FixedBehind the content is drawn above the indicator (zIndex 1), so it hides it
        // until it moves.
        Box(Modifier.zIndex(if (behind) 1f else 0f).offset { IntOffset(0, if (contentMoves) shown.roundToInt() else 0) }) {
            content()
        }
        if (shown > 0f) {
            // The header rests one trigger distance above the top: with a 128 px trigger, a 64 px
            // pull puts it at −64 and a 128 px pull brings it fully in. The other modes keep it at
            // 0.
            val moves = headerScrollMode == SwipeStyle.Translate || headerScrollMode == SwipeStyle.FixedContent
            Box(
                Modifier.align(Alignment.TopCenter).fillMaxWidth()
                    .offset { IntOffset(0, if (moves) (shown - state.triggerOffset).roundToInt() else 0) }
            ) { headerIndicator(state) }
        }
        if (shown < 0f) {
            // Mirror of the header: the footer rests one trigger distance below the bottom, and a
            // −128 px pull brings it fully in.
            val moves = footerScrollMode == SwipeStyle.Translate || footerScrollMode == SwipeStyle.FixedContent
            Box(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                    .offset { IntOffset(0, if (moves) (shown + state.triggerOffset).roundToInt() else 0) }
            ) { footerIndicator(state) }
        }
    }
}
