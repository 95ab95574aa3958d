/*
 * Wraps a CkWebActivity, a changed-flags value and a selector as a two-argument Compose content
 * lambda that renders the title, web view or progress bar through static methods on the activity.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.CkWebActivity;

import kotlin.jvm.functions.Function2;

public final class CkWebContentLambda implements Function2 {
    public final CkWebActivity activity;
    public final int changed;
    public final int kind;

    public CkWebContentLambda(CkWebActivity ckWebActivity, int i2, int i3) {
        this.kind = i3;
        this.activity = ckWebActivity;
        this.changed = i2;
    }

    public final Object invoke(Object p0, Object p1) {
        // The second argument is unused. Kind 0 renders the title and 1 the web view, and every
        // other value falls to the progress view.
        switch (this.kind) {
            case 0:
                return CkWebActivity.renderTitleView(this.activity, this.changed, (Composer) p0);
            case 1:
                return CkWebActivity.renderAndroidWebView(this.activity, this.changed, (Composer) p0);
            default:
                return CkWebActivity.renderLinearProgressView(this.activity, this.changed, (Composer) p0);
        }
    }
}
