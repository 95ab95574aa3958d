/*
 * Wraps a captured anchored-draggable state in a no-argument function, where the selector a picks
 * which of four static helpers receives b.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final AnchoredDraggableState b;

    public e_2(AnchoredDraggableState anchoredDraggableState, int i) {
        this.a = i;
        this.b = anchoredDraggableState;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AnchoredDraggableState$anchoredDrag$2.g(this.b);
            case 1:
                return AnchoredDraggableState$anchoredDrag$4.g(this.b);
            case 2:
                return AnchoredDraggableState.a(this.b);
            // Every selector above 2, not just 3, lands in this branch.
            default:
                return AnchoredDraggableState.c(this.b);
        }
    }
}
