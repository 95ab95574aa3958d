/*
 * Starts a refresh or a load-more of the book group detail, chosen by kind. It first turns on the
 * matching indicator of the swipe-refresh state. It then asks the activity to load, passing a
 * result callback and a flag-reset callback built with the matching kind.
 */
package app.ui;

import com.teltavik.helper.component.BookGroupDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import swiperefresh.SwipeRefreshScope;

public final class BookGroupActionLambda implements Function0 {
    public final int kind;
    public final SwipeRefreshScope state;
    public final BookGroupDetailActivity activity;

    public BookGroupActionLambda(SwipeRefreshScope state, BookGroupDetailActivity activity, int kind) {
        this.kind = kind;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        BookGroupDetailActivity self = this.activity;
        SwipeRefreshScope refreshHelper = this.state;
        // Kind 0 calls setRefreshing and loads with true, using callbacks of kind 0. Every other
        // kind calls setLoadingMore and loads with false, using callbacks of kind 1.
        switch (this.kind) {
            case 0:
                // The indicator is switched on before the load request is issued.
                refreshHelper.setRefreshing(true);
                self.loadBookGroupDetail(true, 
                        new GroupListCallback(refreshHelper, self, 0),
                        new FlagResetLambda(refreshHelper, 0));
                break;
            default:
                refreshHelper.setLoadingMore(true);
                self.loadBookGroupDetail(false,
                        new GroupListCallback(refreshHelper, self, 1),
                        new FlagResetLambda(refreshHelper, 1));
                break;
        }
        return Unit.INSTANCE;
    }

}
