/*
 * Starts a load of the second home page for a swipe-refresh scope. Kind 0 turns on the refresh
 * indicator and calls loadHomeSecondData2 with true. Any other kind turns on the load-more
 * indicator and calls it with false. Each path passes a ListUpdater and a FlagResetLambda built on
 * the same scope, with mode numbers that differ between the two paths.
 */
package app.ui;

import com.teltavik.helper.component.HomeAppSecondActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import swiperefresh.SwipeRefreshScope;

public final class HomeAppSecondAction implements Function0 {
    public final int kind;
    public final SwipeRefreshScope presenter;
    public final HomeAppSecondActivity activity;

    public HomeAppSecondAction(SwipeRefreshScope presenter, HomeAppSecondActivity activity, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.activity = activity;
    }

    public final Object invoke() {
        HomeAppSecondActivity activity = this.activity;
        SwipeRefreshScope presenter = this.presenter;
        switch (kind) {
            case 0: {
                // The indicator is set before loadHomeSecondData2 is called, so it is already on
                // when that call begins.
                presenter.setRefreshing(true);
                activity.loadHomeSecondData2(true, new ListUpdater(presenter, activity, 0), new FlagResetLambda(presenter, 2));
                return Unit.INSTANCE;
            }
            // Any kind other than 0, including negative values, takes this load-more path.
            default: {
                presenter.setLoadingMore(true);
                activity.loadHomeSecondData2(false, new ListUpdater(presenter, activity, 1), new FlagResetLambda(presenter, 3));
                return Unit.INSTANCE;
            }
        }
    }
}
