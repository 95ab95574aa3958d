/*
 * Ends one phase of a swipe-refresh list. Variant 0 stops the pull-to-refresh indicator and any
 * other value stops the load-more indicator, and either way the captured state is set to false.
 * The scope and state are fixed at construction, so each action only affects that pair.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import swiperefresh.SwipeRefreshScope;

public final class BookSearchResetAction implements Function0 {
    public final int variant;
    public final SwipeRefreshScope refreshScope;
    public final MutableState state;

    public BookSearchResetAction(SwipeRefreshScope refreshScope, MutableState state, int variant) {
        this.variant = variant;
        this.refreshScope = refreshScope;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SwipeRefreshScope swipeRefreshScope = this.refreshScope;
        MutableState mutableState = this.state;
        switch (this.variant) {
            case 0:
                swipeRefreshScope.setRefreshing(false);
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                swipeRefreshScope.setLoadingMore(false);
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
