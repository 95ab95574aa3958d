/*
 * Ends the pull-to-refresh indicator of a SwipeRefreshScope when a request completes. Success and
 * failure are handled the same way.
 */
package app.ui;

import com.teltavik.helper.client.request.BaseRequest;

import swiperefresh.SwipeRefreshScope;

// Clears the refreshing flag after the request succeeds or fails.
public final class SwipeRefreshResponseCallback implements BaseRequest.OnResponseCallback {
    public final SwipeRefreshScope scope;

    public SwipeRefreshResponseCallback(SwipeRefreshScope scope) {
        this.scope = scope;
    }

    @Override
    public final void onFailed() {
        // Clearing the flag on failure as well keeps the indicator from spinning forever after an
        // error.
        scope.setRefreshing(false);
    }

    @Override
    public final void onSuccess(Object value) {
        scope.setRefreshing(false);
    }
}
