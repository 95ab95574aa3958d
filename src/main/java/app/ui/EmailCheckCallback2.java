/*
 * Reacts to an email check: a success shows the activity's email check dialog for the address
 * captured at construction.
 */
package app.ui;

import com.teltavik.helper.client.request.EmailCheckRequest;
import com.teltavik.helper.component.MeAppActivity;

public final class EmailCheckCallback2 implements EmailCheckRequest.OnCallback {
    public final MeAppActivity activity;
    public final String email;

    public EmailCheckCallback2(MeAppActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    /**
     * Failure has no effect here.
     */
    public final void onFailed() {
    }

    public final void onSuccess() {
        this.activity.showEmailCheckDialog(this.email);
    }
}
