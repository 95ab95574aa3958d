/*
 * One Function0 serves four jobs for a BookGroupDetailActivity, chosen by the kind fixed at
 * construction. It can dismiss the loading dialog, read the group cid or the group type extra from
 * the launching intent, or build a new BookGroupDetailRequest. The return type depends on the kind
 * (Unit, Integer or the request), so each caller must cast to what its kind produces.
 */
package app.ui;

import android.content.Intent;

import com.teltavik.helper.client.request.BookGroupDetailRequest;
import com.teltavik.helper.component.BookGroupDetailActivity;
import com.teltavik.helper.foundation.BaseRotateDialog;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookGroupDetailLambda implements Function0 {
    /**
     * Values 0, 1 and 2 select their own cases; any other value, including a negative one, builds
     * a request.
     */
    public final int kind;

    public final BookGroupDetailActivity activity;

    public BookGroupDetailLambda(BookGroupDetailActivity bookGroupDetailActivity, int i) {
        this.kind = i;
        this.activity = bookGroupDetailActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                BookGroupDetailActivity.Companion companion = BookGroupDetailActivity.Companion;
                Lazy getLoadingDialog = this.activity.rotateDialogLazy;
                try {
                    // The first getValue call initializes the Lazy. The dialog is dismissed only
                    // while it is visible, with state loss allowed, and any exception here is
                    // printed and swallowed before Unit is returned.
                    if (((BaseRotateDialog) getLoadingDialog.getValue()).isVisible()) {
                        ((BaseRotateDialog) getLoadingDialog.getValue()).dismissAllowingStateLoss();
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                return Unit.INSTANCE;
            case 1:
                BookGroupDetailActivity.Companion companion1 = BookGroupDetailActivity.Companion;
                Intent intent = this.activity.getIntent();
                if (intent != null) {
                    // getIntExtra yields 0 when the extra is absent, so a missing extra and a
                    // missing intent both give 0.
                    return Integer.valueOf(intent.getIntExtra("KEY_GROUP_CID", 0));
                }
                return 0;
            case 2:
                BookGroupDetailActivity.Companion companion2 = BookGroupDetailActivity.Companion;
                Intent intent2 = this.activity.getIntent();
                if (intent2 != null) {
                    return Integer.valueOf(intent2.getIntExtra("KEY_GROUP_TYPE", 0));
                }
                return 0;
            default:
                BookGroupDetailActivity.Companion companion3 = BookGroupDetailActivity.Companion;
                // Each call constructs a fresh request rather than reusing one.
                return new BookGroupDetailRequest(this.activity);
        }
    }
}
