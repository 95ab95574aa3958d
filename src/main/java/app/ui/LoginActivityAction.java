/*
 * Runs one of three actions chosen by mode on a target held as Object. Each case casts the target
 * to its own type, so a mismatched target throws ClassCastException. Mode 0 starts the refresh
 * animator of a HomeComposeActivity. Mode 1 starts a Facebook login from a LoginActivity. Every
 * other mode sets a MutableState to false.
 */
package app.ui;

import android.animation.ObjectAnimator;

import androidx.compose.runtime.MutableState;

import app.credential.LoginResultCallback;

import com.facebook.CallbackManager;

import com.blankj.utilcode.util.AppUtils;
import com.teltavik.helper.R;
import com.teltavik.helper.client.request.UiHelper;
import com.teltavik.helper.component.HomeComposeActivity;
import com.teltavik.helper.component.LoginActivity;
import com.teltavik.helper.utils.AppSessionUtils;

import constants.PreferenceKeys;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import com.facebook.login.LoginManager;

public final class LoginActivityAction implements Function0 {
    public final int mode;
    /**
     * Its runtime type must match the mode: HomeComposeActivity for 0, LoginActivity for 1, and
     * MutableState otherwise.
     */
    public final Object target;

    public LoginActivityAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final Object invoke() {
        Object target = this.target;
        switch (mode) {
            case 0: {
                ((ObjectAnimator) ((HomeComposeActivity) target).refreshAnimator.getValue()).start();
                return Unit.INSTANCE;
            }
            case 1: {
                LoginActivity activity = (LoginActivity) target;
                // getClass throws NullPointerException on a null target before any login step
                // runs.
                activity.getClass();
                // Without the Facebook app installed, the login is ended at once with an empty
                // string and the localized no-Facebook message is shown.
                if (!AppUtils.isAppInstalled(PreferenceKeys.FACEBOOK_PACKAGE)) {
                    activity.endLogin("");
                    String localizedString = AppSessionUtils.getLocalizedString(R.string.tx_no_facebook);
                    // The message is suppressed only if its text contains the cancellation phrase.
                    if (!localizedString.contains("IOException: Canceled")) {
                        UiHelper.showToastOnUi(localizedString);
                    }
                } else {
                    try {
                        LoginManager.Companion manager = LoginManager.Companion;
                        // The callback is registered on the activity's CallbackManager before
                        // logIn is called. LoginResultCallback is built with mode 2. The login
                        // asks for the public_profile and email permissions.
                        manager.getInstance().registerCallback((CallbackManager) activity.callbackManager.getValue(), new LoginResultCallback(activity, 2));
                        manager.getInstance().logIn(activity, CollectionsKt.listOf(new String[]{"public_profile", "email"}));
                    } catch (Exception e) {
                        activity.endLogin("");
                        String localizedError = "Facebook sign in failed";
                        if (!localizedError.contains("IOException: Canceled")) {
                            UiHelper.showToastOnUi(localizedError);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                ((MutableState) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
