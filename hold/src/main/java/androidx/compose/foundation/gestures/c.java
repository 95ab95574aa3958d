/*
 * Turns a drag step into a one-argument function over a captured node b and scope c: invoke passes
 * both, plus the argument, to a helper. Selector 0 reads the argument as a drag delta, and every
 * other selector reads it as an Offset.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final AnchoredDraggableNode b;
    public final AnchoredDragScope c;

    public c(AnchoredDraggableNode anchoredDraggableNode, AnchoredDragScope anchoredDragScope, int i) {
        this.a = i;
        this.b = anchoredDraggableNode;
        this.c = anchoredDragScope;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                DragEvent.DragDelta delta = (DragEvent.DragDelta) obj;
                return AnchoredDraggableNode$drag$2.g(this.b, this.c, delta);
            // Every selector other than 0 falls here, so the argument must then be an Offset.
            default:
                Offset offset = (Offset) obj;
                return AnchoredDraggableNode$drag$2.i(this.b, this.c, offset);
        }
    }
}
