/*
 * A zero-argument action on CkWebActivity whose kind picks one job: read the progress value, read
 * the page URL or title from the launching intent, create a WebView, or close the activity.
 */
package app.ui;

import android.content.Intent;
import android.webkit.WebView;

import com.teltavik.helper.component.CkWebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CkWebAction implements Function0 {
    public final CkWebActivity activity;
    public final int kind;

    public CkWebAction(CkWebActivity ckWebActivity, int i2) {
        this.kind = i2;
        this.activity = ckWebActivity;
    }

    public final Object invoke() {
        CkWebActivity ckWebActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Returns the progress state's current value boxed as a Float.
                return Float.valueOf(ckWebActivity.progress.getFloatValue());
            case 1:
                String str = "";
                Intent intent = ckWebActivity.getIntent();
                // A missing intent and a missing extra both yield the empty string, so callers
                // always get a non-null String.
                if (intent == null) {
                    return str;
                }
                String stringExtra = intent.getStringExtra("KEY_CK_URL");
                return stringExtra == null ? str : stringExtra;
            case 2:
                String str2 = "";
                Intent intent2 = ckWebActivity.getIntent();
                if (intent2 == null) {
                    return str2;
                }
                String stringExtra2 = intent2.getStringExtra("KEY_CK_TITLE");
                return stringExtra2 == null ? str2 : stringExtra2;
            case 3:
                // A new WebView is created on every call, using the activity as its Context.
                return new WebView(ckWebActivity);
            default:
                // Kind 4 and every value outside 0 to 3 close the activity and return Unit.
                ckWebActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
