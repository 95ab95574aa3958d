/*
 * Starts a search request for a keyword, either as a refresh or as a load of the next page. Before
 * the request it marks the swipe scope and a shared loading flag busy, and it passes both to a
 * BookSearchResetAction that goes along with the request.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.teltavik.helper.client.request.BookSearchRequest;
import com.teltavik.helper.component.BookSearchActivity;

import kotlin.jvm.functions.Function0;
import swiperefresh.SwipeRefreshScope;

public final class BookSearchLoadAction implements Function0 {
    // 0 refreshes the results, 1 loads the next page
    public final int variant;
    public final BookSearchActivity activity;
    public final SwipeRefreshScope loader;
    public final String keyword;
    public final MutableState loadingState;

    /**
     * Only the argument order tells the constructors apart: activity first gives the load-more
     * action (variant 1).
     */
    public BookSearchLoadAction(BookSearchActivity activity, SwipeRefreshScope loader,
                         String keyword, MutableState loadingState) {
        this.variant = 1;
        this.activity = activity;
        this.loader = loader;
        this.keyword = keyword;
        this.loadingState = loadingState;
    }

    /**
     * Loader first gives the refresh action (variant 0).
     */
    public BookSearchLoadAction(SwipeRefreshScope loader, BookSearchActivity activity,
                         String keyword, MutableState loadingState) {
        this.variant = 0;
        this.loader = loader;
        this.activity = activity;
        this.keyword = keyword;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        SwipeRefreshScope pullScope = loader;
        MutableState autoLoading = loadingState;
        switch (variant) {
            case 0:
                // Refresh does not check the loading flag, so it starts even while a load-more is
                // running; it passes true where load-more passes false.
                pullScope.setRefreshing(true);
                autoLoading.setValue(true);
                BookSearchResetAction resetAction = new BookSearchResetAction(pullScope, autoLoading, 0);
                BookSearchActivity.searchWithDefaults(activity, keyword, true, false, resetAction, 4);
                return kotlin.Unit.INSTANCE;
            default:
                // Load-more returns without a request if a load is already in flight or the
                // current search request reports no more data.
                if (((Boolean) autoLoading.getValue()).booleanValue()) {
                    return kotlin.Unit.INSTANCE;
                }
                if (!((BookSearchRequest) activity.searchRequest.getValue()).isHasMoreData) {
                    return kotlin.Unit.INSTANCE;
                }
                pullScope.setLoadingMore(true);
                autoLoading.setValue(true);
                BookSearchResetAction resetAction2 = new BookSearchResetAction(pullScope, autoLoading, 1);
                BookSearchActivity.searchWithDefaults(activity, keyword, false, false, resetAction2, 4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
