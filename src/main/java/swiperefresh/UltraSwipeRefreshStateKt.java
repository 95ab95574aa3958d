/*
 * Compose helpers that return one SwipeRefreshScope, remembered in the caller's slot across
 * recompositions. The flagged overload creates the scope with the given flags once and then writes
 * the current isRefreshing and isLoading into it on every call. The plain overload creates it with
 * both flags false and never changes it afterwards. Each helper opens an outer and an inner
 * replaceable group and closes them in reverse order, and it records trace events only while a
 * trace is running.
 */
package swiperefresh;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class UltraSwipeRefreshStateKt {

    /**
     * creates and remembers the refresh state, updated with the given flags
     */
    @Composable
    public static final SwipeRefreshScope rememberUltraSwipeRefreshState(boolean isRefreshing, boolean isLoading, Composer composer, int changed) {
        composer.startReplaceableGroup(-1738442800);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1738442800, changed, -1, "com.king.ultraswiperefresh.rememberUltraSwipeRefreshState (UltraSwipeRefreshState.kt:28)");
        }
        composer.startReplaceableGroup(-492369756);
        Object rememberedValue = composer.rememberedValue();
        // The Empty sentinel appears only on the first composition at this slot, so the scope is
        // built once and stored with updateRememberedValue.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new SwipeRefreshScope(isRefreshing, isLoading);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        SwipeRefreshScope swipeRefreshScope = (SwipeRefreshScope) rememberedValue;
        // Applied on every call, so the remembered scope always holds the latest arguments, not
        // only those from the first composition.
        swipeRefreshScope.setRefreshing(isRefreshing);
        swipeRefreshScope.setLoading(isLoading);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the outer group; each startReplaceableGroup must have a matching end, or the
        // composer's group tracking gets out of step.
        composer.endReplaceableGroup();
        return swipeRefreshScope;
    }

    @Composable
    public static final SwipeRefreshScope rememberUltraSwipeRefreshState(Composer composer, int changed) {
        composer.startReplaceableGroup(1799492290);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1799492290, changed, -1, "com.king.ultraswiperefresh.rememberUltraSwipeRefreshState (UltraSwipeRefreshState.kt:39)");
        }
        composer.startReplaceableGroup(-492369756);
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            // Starts with both refreshing and loading false; this overload never sets them again.
            rememberedValue = new SwipeRefreshScope(false, false);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        SwipeRefreshScope swipeRefreshScope = (SwipeRefreshScope) rememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return swipeRefreshScope;
    }
}
