/*
 * Copies web page loading progress into the activity's progress state as a fraction.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.teltavik.helper.component.CkWebActivity;

import kotlin.ranges.RangesKt;

public final class CkWebChromeClient extends WebChromeClient {
    public final CkWebActivity activity;

    public CkWebChromeClient(CkWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Clamps to 0..100 before dividing, so 42 becomes 0.42, 150 becomes 1.0 and -5 becomes
        // 0.0.
        float progress = (float) RangesKt.coerceAtMost(RangesKt.coerceAtLeast(newProgress, 0), 100) / 100.0f;
        activity.progress.setFloatValue(progress);
        super.onProgressChanged(view, newProgress);
    }
}
