/*
 * Builds the BuyComposeActivity screen: unless the composer may skip, it sets up the window, draws
 * the login background image, and then hands the composer to buildContentEntry for the page
 * content.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.R;
import com.teltavik.helper.component.BuyComposeActivity;

import kotlin.jvm.functions.Function2;

public final class BuyComposeContent implements Function2 {
    public final BuyComposeActivity activity;

    public BuyComposeContent(BuyComposeActivity activity) {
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
        // Work is skipped only when flag & 11 is exactly 2 and the composer is skipping; flag 3 or
        // 10 always runs the body.
        if ((flag & 11) != 2 || !composer.getSkipping()) {
            int i = BuyComposeActivity.DEFAULT_FLAG;
            BuyComposeActivity buyComposeActivity = activity;
            buyComposeActivity.setupWindow();
            buyComposeActivity.OnBackgroundImage(R.drawable.ic_login_background, composer, 64);
            BuyComposeActivity.buildContentEntry(buyComposeActivity, composer);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
