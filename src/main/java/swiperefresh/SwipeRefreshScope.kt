package swiperefresh

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State of an UltraSwipeRefresh: whether it refreshes (header) or loads more (footer), and how far
 * the content is pulled. The lists set the flags back to false when their request ends.
 */
@Stable
class SwipeRefreshScope(isRefreshing: Boolean, isLoading: Boolean) {
    private val refreshingFlag = mutableStateOf(isRefreshing)
    private val loadingFlag = mutableStateOf(isLoading)

    /** Pull distance in px: positive pulls the header down, negative pulls the footer up. */
    var indicatorOffset by mutableFloatStateOf(0f)
        internal set

    /** Distance in px past which a release refreshes or loads more. */
    var triggerOffset by mutableFloatStateOf(1f)
        internal set

    var isRefreshing: Boolean
        get() = refreshingFlag.value
        @JvmName("updateRefreshing") set(value) { setRefreshing(value) }

    var isLoading: Boolean
        get() = loadingFlag.value
        @JvmName("updateLoading") set(value) { setLoading(value) }

    val refreshState: RefreshState
        get() = when {
            refreshingFlag.value -> RefreshState.Refreshing
            indicatorOffset >= triggerOffset -> RefreshState.ReleaseToRefresh
            else -> RefreshState.PullDownToRefresh
        }

    val loadState: LoadState
        get() = when {
            loadingFlag.value -> LoadState.Loading
            -indicatorOffset >= triggerOffset -> LoadState.ReleaseToLoad
            else -> LoadState.PullUpToLoad
        }

    fun setRefreshing(value: Boolean) {
        refreshingFlag.value = value
        if (!value && !loadingFlag.value) indicatorOffset = 0f
    }

    fun setLoading(value: Boolean) {
        loadingFlag.value = value
        if (!value && !refreshingFlag.value) indicatorOffset = 0f
    }

    fun setLoadingMore(value: Boolean) = setLoading(value)
}
