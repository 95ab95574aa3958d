package app.ui;

import androidx.compose.foundation.pager.PagerState;

import com.teltavik.helper.component.BookLibraryActivity;
import com.teltavik.helper.component.BuyInfoBoListActivity;
import com.teltavik.helper.component.BuyInfoCoListActivity;
import com.teltavik.helper.component.EmailAppActivity;

import f6.AppDispatchers;
import f6.CoroutineLauncher;
import f6.CoroutineScopes;
import j6.IoDispatcher;
import l6.CoroutineContextHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each kind launches its own scroll coroutine on the given pager state. invoke returns Unit after
 * launching.
 */
public final class PagerStateAction implements Function0 {
    public final PagerState pagerState;
    public final int kind;

    public PagerStateAction(PagerState pagerState, int i2) {
        this.kind = i2;
        this.pagerState = pagerState;
    }

    public final Object invoke() {
        PagerState pagerState = this.pagerState;
        // Kinds 0 and 1 run PagerScrollCoroutine2 and PagerScrollToPage. Kinds 2 and 3 run
        // PagerScrollToFirstPageSuspend and ScrollToSecondPage. Kinds 4 and 5 run
        // ScrollToFirstPage and BuyCoScrollToSecondPage, and kind 6 runs ScrollToPageCoroutine.
        // Any other value runs EmailScrollToSecondPage.
        switch (this.kind) {
            case 0: {
                int i2 = BookLibraryActivity.STABILITY_PARAMETERS;
                CoroutineContextHolder defaultContext = AppDispatchers.defaultContext;
                // A new scope is built from IoDispatcher.dispatcher on every call. Repeated calls
                // start separate coroutines on the same pager state.
                CoroutineLauncher.launch(CoroutineScopes.create(IoDispatcher.dispatcher), null, null, new PagerScrollCoroutine2(pagerState, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                int i3 = BookLibraryActivity.STABILITY_PARAMETERS;
                CoroutineContextHolder defaultContext = AppDispatchers.defaultContext;
                CoroutineLauncher.launch(CoroutineScopes.create(IoDispatcher.dispatcher), null, null, new PagerScrollToPage(pagerState, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                int i4 = BuyInfoBoListActivity.initialTab;
                CoroutineContextHolder defaultContext = AppDispatchers.defaultContext;
                CoroutineLauncher.launch(CoroutineScopes.create(IoDispatcher.dispatcher), null, null, new PagerScrollToFirstPageSuspend(pagerState, null), 3);
                return Unit.INSTANCE;
            }
            case 3: {
                int i5 = BuyInfoBoListActivity.initialTab;
                CoroutineContextHolder defaultContext = AppDispatchers.defaultContext;
                CoroutineLauncher.launch(CoroutineScopes.create(IoDispatcher.dispatcher), null, null, new ScrollToSecondPage(pagerState, null), 3);
                return Unit.INSTANCE;
            }
            case 4: {
                int i6 = BuyInfoCoListActivity.INITIAL_PAGE;
                CoroutineContextHolder defaultContext = AppDispatchers.defaultContext;
                CoroutineLauncher.launch(CoroutineScopes.create(IoDispatcher.dispatcher), null, null, new ScrollToFirstPage(pagerState, null), 3);
                return Unit.INSTANCE;
            }
            case 5: {
                int i7 = BuyInfoCoListActivity.INITIAL_PAGE;
                CoroutineContextHolder defaultContext = AppDispatchers.defaultContext;
                CoroutineLauncher.launch(CoroutineScopes.create(IoDispatcher.dispatcher), null, null, new BuyCoScrollToSecondPage(pagerState, null), 3);
                return Unit.INSTANCE;
            }
            case 6: {
                int i8 = EmailAppActivity.ZERO_VALUE;
                CoroutineContextHolder defaultContext = AppDispatchers.defaultContext;
                CoroutineLauncher.launch(CoroutineScopes.create(IoDispatcher.dispatcher), null, null, new ScrollToPageCoroutine(pagerState, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                int i9 = EmailAppActivity.ZERO_VALUE;
                CoroutineContextHolder defaultContext = AppDispatchers.defaultContext;
                CoroutineLauncher.launch(CoroutineScopes.create(IoDispatcher.dispatcher), null, null, new EmailScrollToSecondPage(pagerState, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
