/*
 * Binds one captured object b into a one-argument function. invoke switches on a, casts b to the
 * owner type its branch needs and passes it with the argument, so the selector chosen at
 * construction fixes both types.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class w implements Function1 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final Object b;

    public w(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return Scrollable2DNode$drag$2$1.g((NestedScrollScope) this.b, (DragEvent.DragDelta) obj);
            case 1:
                return ScrollingLogic2D.a((ScrollingLogic2D) this.b, (Offset) obj);
            case 2:
                return TransformableNode.a((TransformableNode) this.b, (Offset) obj);
            case 3:
                // Here b must be a one-argument function, and the argument goes through uncast.
                return ((AnchoredDraggableState.Companion) null).g(obj, (Function1) this.b);
            case 4:
                return DragGestureDetectorKt.r((Function0) this.b, (PointerInputChange) obj);
            case 5:
                return DragGestureNode.a((DragGestureNode) this.b, (PointerInputChange) obj);
            case 6:
                return ScrollableNode.b((ScrollableNode) this.b, (LayoutCoordinates) obj);
            // Selector 7 and any value outside 0 to 6 call this branch, which casts b to
            // ScrollingLogic.
            default:
                return ScrollingLogic.a((ScrollingLogic) this.b, (Offset) obj);
        }
    }
}
