/*
 * Builds a new request bound to the stored UI on every call. Kind 0 yields the list request and
 * any other kind yields the state-change request.
 */
package app.ui;

import com.teltavik.helper.client.request.BookAutoUnlockListRequest;
import com.teltavik.helper.client.request.BookAutoUnlockStateChangeRequest;
import com.teltavik.helper.component.AutoStyleCodeUI;

import kotlin.jvm.functions.Function0;

public final class AutoUnlockRequestFactory implements Function0 {
    public final int kind;
    public final AutoStyleCodeUI ui;

    public AutoUnlockRequestFactory(AutoStyleCodeUI ui, int kind) {
        this.kind = kind;
        this.ui = ui;
    }

    @Override
    public final Object invoke() {
        AutoStyleCodeUI role = this.ui;
        // Each call returns a fresh instance, so no two callers share one request object. For
        // example, kind 1 and kind 7 both give a new BookAutoUnlockStateChangeRequest.
        switch (this.kind) {
            case 0:
                return new BookAutoUnlockListRequest(role);
            default:
                return new BookAutoUnlockStateChangeRequest(role);
        }
    }

}
