package app.ui;

import com.teltavik.helper.component.BookGroupDetailActivity;
import com.teltavik.helper.component.HomeAppSecondActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import swiperefresh.SwipeRefreshScope;

/**
 * Clears one SwipeRefreshScope indicator: kinds 0 and 2 stop refreshing, every other kind stops
 * loading more.
 */
public final class FlagResetLambda implements Function0 {
    public final int kind;
    public final SwipeRefreshScope target;

    public FlagResetLambda(SwipeRefreshScope obj, int i) {
        this.kind = i;
        this.target = obj;
    }
    @Override
    public final Object invoke() {
        // Kinds 0–1 and kinds 2–3 differ only in which activity's Companion is read; the flag
        // reset is the same.
        switch (kind) {
            case 0:
                Object companion = BookGroupDetailActivity.Companion;
                this.target.setRefreshing(false);
                return Unit.INSTANCE;
            case 1:
                Object companion1 = BookGroupDetailActivity.Companion;
                this.target.setLoadingMore(false);
                return Unit.INSTANCE;
            case 2:
                Object companion2 = HomeAppSecondActivity.Companion;
                this.target.setRefreshing(false);
                return Unit.INSTANCE;
            default:
                Object companion3 = HomeAppSecondActivity.Companion;
                this.target.setLoadingMore(false);
                return Unit.INSTANCE;
        }
    }
}
