/*
 * Builds a no-argument function whose body is fixed by the selector a: invoke casts the one
 * captured object b to the type that branch expects and passes it to a static helper.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.unit.Density;

import scroll.MouseWheelScrollState;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final Object b;

    /**
     * The selector and b are set once, so b must already have the type its selector's branch casts
     * to, or invoke throws ClassCastException.
     */
    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AnchoredDraggableKt.a((Density) this.b);
            case 1:
                return MouseWheelScrollingLogic.a((MouseWheelScrollState) this.b);
            case 2:
                return Scrollable2DNode.b((Scrollable2DNode) this.b);
            default:
                return ScrollableNode.c((ScrollableNode) this.b);
        }
    }
}
