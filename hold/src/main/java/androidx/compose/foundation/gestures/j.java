/*
 * Adapts a captured object b to a three-argument function. invoke switches on a and forwards b
 * with the three arguments, each cast or unboxed to the type its branch needs.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class j implements Function3 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final Object b;

    public j(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.a) {
            case 0:
                // Selector 0 expects two pointer changes and an Offset, with b holding a
                // one-argument function.
                PointerInputChange pointerInputChange = (PointerInputChange) obj;
                PointerInputChange pointerInputChange2 = (PointerInputChange) obj2;
                Offset offset = (Offset) obj3;
                return DragGestureDetectorKt.k((Function1) this.b, pointerInputChange, pointerInputChange2, offset);
            default:
                // Any other selector expects b to be a State and the first and third arguments to
                // be boxed Floats. Unboxing a null Float here throws NullPointerException.
                return TransformableStateKt.a((State) this.b, ((Float) obj).floatValue(), (Offset) obj2, ((Float) obj3).floatValue());
        }
    }
}
