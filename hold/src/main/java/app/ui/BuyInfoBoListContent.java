/*
 * Builds the BuyInfoBoListActivity screen: unless skipping is allowed, it sets up the window,
 * draws the login background, and then composes the view pager through previewBuildViewPager.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.R;
import com.teltavik.helper.component.BuyInfoBoListActivity;

import kotlin.jvm.functions.Function2;

public final class BuyInfoBoListContent implements Function2 {
    public final BuyInfoBoListActivity activity;

    public BuyInfoBoListContent(BuyInfoBoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @androidx.compose.runtime.Composable
    @androidx.compose.runtime.ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int flag) {
        // The body is skipped only when flag & 11 equals 2 and the composer reports skipping; flag
        // 0 gives 0, so it always composes.
        if ((flag & 11) != 2 || !composer.getSkipping()) {
            int i2 = BuyInfoBoListActivity.initialTab;
            BuyInfoBoListActivity buyInfoBoListActivity = activity;
            // setupWindow runs on every composition that is not skipped, not only the first.
            buyInfoBoListActivity.setupWindow();
            buyInfoBoListActivity.OnBackgroundImage(R.drawable.ic_login_background, composer, 64);
            BuyInfoBoListActivity.previewBuildViewPager(buyInfoBoListActivity, composer);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
