/*
 * Dismiss action for ReadAppActivity's panel. Whatever the variant, it calls dismissPanel only
 * when the captured enabled flag is true, and it always returns Unit.
 */
package app.ui;

import com.teltavik.helper.component.ReadAppActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReadAppDismissAction implements Function0 {
    public final int variant;
    public final boolean enabled;
    public final ReadAppActivity activity;

    public ReadAppDismissAction(boolean enabled, ReadAppActivity activity, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The flag is fixed at construction, so an action built with false never dismisses the
        // panel.
        boolean z = this.enabled;
        ReadAppActivity readAppActivity = this.activity;
        switch (this.variant) {
            case 0:
                if (z) {
                    readAppActivity.dismissPanel();
                }
                return Unit.INSTANCE;
            default:
                if (z) {
                    readAppActivity.dismissPanel();
                }
                return Unit.INSTANCE;
        }
    }
}
