/*
 * Two no-argument actions for the data-lists screen, chosen by case number. Case 0 reports whether
 * the screen was opened with the login flag. Every other case runs the button action: it launches
 * the next step when the activity's lazyView value is true, and otherwise shows a login-first
 * message.
 */
package app.ui;

import android.content.Intent;

import com.teltavik.helper.R$string;
import com.teltavik.helper.client.request.UiHelper;
import com.teltavik.helper.component.DataListsActivity;
import com.teltavik.helper.component.MeDelAccountUI;
import com.teltavik.helper.utils.AppSessionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import app.measurement.tasks.JsonKeyEncoder;

public final class DataListsLoginAction implements Function0 {
    public final int caseIndex;
    public final DataListsActivity activity;

    public DataListsLoginAction(DataListsActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        DataListsActivity activity = this.activity;
        switch (this.caseIndex) {
            case 0:
                {
                    int stabilityParams = DataListsActivity.STABILITY_PARAMS;
                    Intent intent = activity.getIntent();
                    // The result is a boxed Boolean. It is false when there is no intent or the
                    // extra is absent.
                    return intent != null ? intent.getBooleanExtra("IS_LOGIN_PARAM_FLAG", false) : false;
                }
            default:
                // The value is unboxed, so lazyView must hold a non-null Boolean here.
                if ((Boolean) activity.lazyView.getValue()) {
                    int defaultState = MeDelAccountUI.DEFAULT_STATE;
                    JsonKeyEncoder.launch(activity);
                } else {
                    session.AppScope scope = AppSessionUtils.scope;
                    String message = AppSessionUtils.getLocalizedString(R$string.tx_login_first);
                    // The toast appears only when StringsKt.d, applied to the message and the
                    // cancellation text, returns false.
                    if (!StringsKt.d(message, "IOException: Canceled")) {
                        UiHelper.showToastOnUi(message);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
