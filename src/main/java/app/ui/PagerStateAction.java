/*
 * A zero-argument action that launches exactly one scroll coroutine against the captured
 * PagerState on every call. It returns Unit at once without waiting for the scroll to finish, and
 * the kind only decides which coroutine body runs.
 */
package app.ui;

import androidx.compose.foundation.pager.PagerState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PagerStateAction implements Function0 {
    public final PagerState pagerState;
    public final int kind;

    public PagerStateAction(PagerState pagerState, int i2) {
        this.kind = i2;
        this.pagerState = pagerState;
    }

    public final Object invoke() {
        PagerState pagerState = this.pagerState;
        // Kinds 0 and 1 run PagerScrollCoroutine2 and ScrollToSecondPage. Kinds 2 and 3 run
        // PagerScrollToFirstPageSuspend and ScrollToSecondPage. Kinds 4 and 5 run
        // ScrollToFirstPage and ScrollToSecondPage, and kind 6 runs ScrollToPageCoroutine.
        // Any other value runs ScrollToSecondPage.
        switch (this.kind) {
            case 0: {
                // A new main-thread scope is built on every call. Repeated calls
                // start separate coroutines on the same pager state.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagerScrollCoroutine2(pagerState));
                return Unit.INSTANCE;
            }
            case 1: {
                // Kinds 1, 3 and 5 and the default branch are separate copies of the same launch,
                // so editing one of them leaves the others unchanged.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToSecondPage(pagerState));
                return Unit.INSTANCE;
            }
            case 2: {
                // Only kind 2 uses PagerScrollToFirstPageSuspend, while kind 4 reaches the first
                // page through ScrollToFirstPage.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagerScrollToFirstPageSuspend(pagerState));
                return Unit.INSTANCE;
            }
            case 3: {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToSecondPage(pagerState));
                return Unit.INSTANCE;
            }
            case 4: {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToFirstPage(pagerState));
                return Unit.INSTANCE;
            }
            case 5: {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToSecondPage(pagerState));
                return Unit.INSTANCE;
            }
            case 6: {
                // Kind 6 alone uses ScrollToPageCoroutine, which receives nothing but the pager
                // state, so any target page comes from inside that coroutine.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToPageCoroutine(pagerState));
                return Unit.INSTANCE;
            }
            default: {
                // Negative kinds and kinds above 6 land here.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToSecondPage(pagerState));
                return Unit.INSTANCE;
            }
        }
    }
}
