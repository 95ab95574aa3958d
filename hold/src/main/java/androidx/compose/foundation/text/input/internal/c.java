/*
 * Adapts one stored target into a no-argument Kotlin function: invoke() casts it to the type its
 * kind expects and returns the result of the matching static call.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

public final class c implements Function0 {
    // Selects which call invoke() forwards to.
    public final int a;
    public final Object b;

    public c(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 have their own cases; any other value, such as 4, 7 or -1, takes the
        // default, and a target of the wrong type throws ClassCastException.
        switch (this.a) {
            case 0:
                return AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3.g((TransformedTextFieldState) this.b);
            case 1:
                return CursorAnchorInfoController$startOrStopMonitoring$1.g((CursorAnchorInfoController) this.b);
            case 2:
                return InputMethodManagerImpl.a((InputMethodManagerImpl) this.b);
            case 3:
                return LegacyTextInputMethodRequest.a((LegacyTextInputMethodRequest) this.b);
            default:
                return TextLayoutState.a((TextLayoutState) this.b);
        }
    }
}
