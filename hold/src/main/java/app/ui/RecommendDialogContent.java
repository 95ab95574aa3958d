/*
 * Composes the recommend dialog body by passing the dialog UI and composer to
 * RecommendComposeDialogUI.buildDialogContentRef, unless the composer may skip it.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.RecommendComposeDialogUI;

import kotlin.jvm.functions.Function2;

public final class RecommendDialogContent implements Function2 {
    public final RecommendComposeDialogUI activity;

    public RecommendDialogContent(RecommendComposeDialogUI activity) {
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
        // Skipped only when flag & 11 is exactly 2 and the composer is skipping; with flag 2 and
        // skipping off, the body still runs.
        if ((flag & 11) != 2 || !composer.getSkipping()) {
            RecommendComposeDialogUI.buildDialogContentRef(activity, composer);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
