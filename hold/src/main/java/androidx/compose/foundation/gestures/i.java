/*
 * Groups eleven no-argument functions, each returning the result of one DragGestureDetectorKt
 * helper. The selector a picks the helper, and nothing else is captured.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class i implements Function0 {
    // Selects which lambda body invoke runs.
    public final int a;

    /**
     * Holds only the selector, so each call depends on nothing but a and the helper it selects.
     */
    public i(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return DragGestureDetectorKt.f();
            case 1:
                return DragGestureDetectorKt.p();
            case 2:
                return DragGestureDetectorKt.c();
            case 3:
                return DragGestureDetectorKt.s();
            case 4:
                return DragGestureDetectorKt.l();
            case 5:
                return DragGestureDetectorKt.d();
            case 6:
                return DragGestureDetectorKt.i();
            case 7:
                return DragGestureDetectorKt.a();
            case 8:
                return DragGestureDetectorKt.o();
            case 9:
                return DragGestureDetectorKt.b();
            // Selector 10 and any value outside 0 to 9 fall through to this helper.
            default:
                return DragGestureDetectorKt.m();
        }
    }
}
