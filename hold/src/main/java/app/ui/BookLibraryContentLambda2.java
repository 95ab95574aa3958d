/*
 * Top-level screen content for the book library. When the composer is not skipping, it prepares
 * the activity's content, draws the login background image, and then draws the tab pager.
 */
package app.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.teltavik.helper.R$drawable;
import com.teltavik.helper.component.BookLibraryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookLibraryContentLambda2 implements Function2 {
    public final BookLibraryActivity activity;

    public BookLibraryContentLambda2(BookLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        invoke((Composer) composerObj, ((Number) changedObj).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // The group is skipped only if the masked bits equal 2 and the composer reports skipping.
        // For example, changed 2 while skipping jumps to the group end, and changed 3 does not,
        // because bit 0 forces a redraw.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            int stabilityParameters = BookLibraryActivity.$stable;
            BookLibraryActivity activity = this.activity;
            // initContent runs before both drawing calls, on every pass that is not skipped.
            activity.initContent();
            activity.OnBackgroundImage(R$drawable.ic_login_background, composer, 64);
            BookLibraryActivity.tabViewPagerContent(activity, composer);
        }
    }
}
