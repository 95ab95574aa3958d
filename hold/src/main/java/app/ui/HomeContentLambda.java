/*
 * Selects one section of the home screen to compose from a fixed variant. Values 0 to 7 pick the
 * top bar, banner, recommend, ranking, category, new books, hot books and footer helpers, and any
 * other value falls back to the general content helper. Each helper gets the captured activity and
 * changed value plus the current Composer, and its result is returned unchanged.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.HomeComposeActivity;

import kotlin.jvm.functions.Function2;

public final class HomeContentLambda implements Function2 {
    public final int variant;
    public final HomeComposeActivity activity;
    /**
     * Captured when the lambda is built and passed unchanged to every helper. The int that Compose
     * supplies at call time is not used.
     */
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // For example, variant 3 reaches recomposeRanking, while 8 or -1 reach recomposeContent.
        switch (this.variant) {
            case 0:
                return HomeComposeActivity.recomposeTopBar(this.activity, this.changed, composer);
            case 1:
                return HomeComposeActivity.recomposeBanner(this.activity, this.changed, composer);
            case 2:
                return HomeComposeActivity.recomposeRecommend(this.activity, this.changed, composer);
            case 3:
                return HomeComposeActivity.recomposeRanking(this.activity, this.changed, composer);
            case 4:
                return HomeComposeActivity.recomposeCategory(this.activity, this.changed, composer);
            case 5:
                return HomeComposeActivity.recomposeNewBooks(this.activity, this.changed, composer);
            case 6:
                return HomeComposeActivity.recomposeHotBooks(this.activity, this.changed, composer);
            case 7:
                return HomeComposeActivity.recomposeFooter(this.activity, this.changed, composer);
            default:
                return HomeComposeActivity.recomposeContent(this.activity, this.changed, composer);
        }
    }

    public HomeContentLambda(HomeComposeActivity activity, int changed, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.changed = changed;
    }
}
