/*
 * Clears one loading flag on a SwipeRefreshScope and returns Unit, so it can be passed where a
 * no-argument callback is expected.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import swiperefresh.SwipeRefreshScope;

public final class FlagResetLambda implements Function0 {
    /**
     * Any value above 2 or below 0 falls to the default case and clears loading-more.
     */
    public final int kind;
    public final SwipeRefreshScope target;

    public FlagResetLambda(SwipeRefreshScope obj, int i) {
        this.kind = i;
        this.target = obj;
    }
    @Override
    public final Object invoke() {
        // Kinds 0 and 2 end refreshing, kinds 1 and 3 end loading more.
        switch (kind) {
            case 0:
                this.target.setRefreshing(false);
                return Unit.INSTANCE;
            case 1:
                this.target.setLoadingMore(false);
                return Unit.INSTANCE;
            case 2:
                this.target.setRefreshing(false);
                return Unit.INSTANCE;
            default:
                this.target.setLoadingMore(false);
                return Unit.INSTANCE;
        }
    }
}
