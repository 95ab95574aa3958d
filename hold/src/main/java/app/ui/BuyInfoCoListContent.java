/*
 * Root content for the buy-info list screen. Unless Compose says the body may skip, it prepares
 * the activity's content, draws a background image, then builds the view pager. The untyped invoke
 * unboxes its arguments and forwards them here.
 */
package app.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.teltavik.helper.R;
import com.teltavik.helper.component.BuyInfoCoListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BuyInfoCoListContent implements Function2 {
    public final BuyInfoCoListActivity activity;

    public BuyInfoCoListContent(BuyInfoCoListActivity activity) {
        this.activity = activity;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        // The body is skipped only when the bits under mask 0xb equal 2 and the composer is
        // skipping. For example, $changed 2 with skipping on skips, while $changed 0 always runs.
        if (($changed & 0xb) != 2 || !$composer.getSkipping()) {
            activity.prepareContent();
            // prepareContent is called on every run of the body, before the background and the
            // pager are emitted.
            activity.OnBackgroundImage(R.drawable.ic_login_background, $composer, 64);
            BuyInfoCoListActivity.buildViewPagerStatic(activity, $composer);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
