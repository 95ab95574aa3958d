/*
 * Wraps a captured two-argument callback b as a one-argument pointer-change handler. The selector
 * a picks which drag-detector helper receives b and the change.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class l implements Function1 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final Function2 b;

    /**
     * Unlike most sibling classes, the constructor takes the selector first.
     */
    public l(int i, Function2 function2) {
        this.a = i;
        this.b = function2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return DragGestureDetectorKt$detectDragGesturesAfterLongPress$5.g(this.b, (PointerInputChange) obj);
            case 1:
                return DragGestureDetectorKt$detectHorizontalDragGestures$5.i(this.b, (PointerInputChange) obj);
            // Selector 2 and every value outside 0 and 1 reach this branch.
            default:
                return DragGestureDetectorKt$detectVerticalDragGestures$5.i(this.b, (PointerInputChange) obj);
        }
    }
}
