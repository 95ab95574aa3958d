/*
 * Actions for MeDelAccountUI: kind 0 closes the screen and returns Unit, while any other kind
 * builds a LogoutRequest for the screen and returns it as the result.
 */
package app.ui;

import com.teltavik.helper.client.request.LogoutRequest;
import com.teltavik.helper.component.MeDelAccountUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MeDelAccountAction implements Function0 {
    public final MeDelAccountUI ui;
    public final int kind;

    public MeDelAccountAction(MeDelAccountUI meDelAccountUI, int i2) {
        this.kind = i2;
        this.ui = meDelAccountUI;
    }

    public final Object invoke() {
        int i2;
        Object obj;
        switch (this.kind) {
            case 0:
                i2 = MeDelAccountUI.DEFAULT_STATE;
                this.ui.finish();
                obj = Unit.INSTANCE;
                break;
            default:
                i2 = MeDelAccountUI.DEFAULT_STATE;
                // Only the constructor runs here, and the caller receives the request object in
                // place of Unit.
                obj = new LogoutRequest(this.ui);
                break;
        }
        return obj;
    }
}
