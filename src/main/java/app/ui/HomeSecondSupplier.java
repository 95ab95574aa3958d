/*
 * Runs one of four callbacks for the second home screen, selected by an action code: dismissing
 * its loading dialog, reading the page code or place code from the launch intent, or creating the
 * screen's request object. The return type depends on the code (Unit, Integer or the request), so
 * each caller casts to what its code yields.
 */
package app.ui;

import android.content.Intent;

import com.teltavik.helper.client.request.HomeSecondRequest;
import com.teltavik.helper.component.HomeAppSecondActivity;
import com.teltavik.helper.foundation.BaseRotateDialog;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeSecondSupplier implements Function0 {
    public final int action;
    public final HomeAppSecondActivity activity;

    public HomeSecondSupplier(HomeAppSecondActivity homeAppSecondActivity, int i) {
        this.action = i;
        this.activity = homeAppSecondActivity;
    }

    @Override
    public final Object invoke() {
        // The action selects which of the activity's callbacks this instance runs
        switch (this.action) {
            case 0:
                // getValue creates the dialog on first access if it does not exist yet. The
                // visibility check keeps a dialog that is not shown from being dismissed.
                Lazy rotateDialog = this.activity.rotateDialog;
                try {
                    if (((BaseRotateDialog) rotateDialog.getValue()).isVisible()) {
                        ((BaseRotateDialog) rotateDialog.getValue()).dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    // A failure while dismissing is only printed, so the callback still returns
                    // normally.
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            case 1:
                HomeAppSecondActivity homeAppSecondActivity = this.activity;
                Intent intent = homeAppSecondActivity.getIntent();
                // If there is no intent or no extra, the page code defaults to 200.
                return Integer.valueOf(intent != null ? intent.getIntExtra("KEY_PAGE_CODE", 200) : 200);
            case 2:
                HomeAppSecondActivity homeAppSecondActivity2 = this.activity;
                Intent intent2 = homeAppSecondActivity2.getIntent();
                // The place code defaults to 1 in the same way.
                return Integer.valueOf(intent2 != null ? intent2.getIntExtra("KEY_PLACE_CODE", 1) : 1);
            default:
                return new HomeSecondRequest(this.activity);
        }
    }
}
