/*
 * Chooses one of five EmailAppActivity composable helpers by mode and forwards the stored
 * activity, the stored int and the composer to it. The helper's return value becomes the result of
 * invoke.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.EmailAppActivity;

import kotlin.jvm.functions.Function2;

public final class EmailAppActions implements Function2 {
    public final int mode;
    public final EmailAppActivity activity;
    public final int index;

    public EmailAppActions(EmailAppActivity activity, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        int returnValue = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        EmailAppActivity activity = this.activity;
        // Modes 0 to 3 map to fixed helpers; every other value, negative ones included, falls
        // through to emailSignInPageWithFlags.
        switch (returnValue) {
            case 0:
                return EmailAppActivity.closeKeyboardWithFlags(activity, this.index, composer);
            case 1:
                return EmailAppActivity.srcTextFieldViewWithFlags(activity, this.index, composer);
            case 2:
                return EmailAppActivity.emailSignOutPageWithFlags(activity, this.index, composer);
            case 3:
                return EmailAppActivity.tabViewPagerWithFlags(activity, this.index, composer);
            default:
                return EmailAppActivity.emailSignInPageWithFlags(activity, this.index, composer);
        }
    }
}
