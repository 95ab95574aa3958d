/*
 * Collects stateless one-argument functions behind one class. The selector a, fixed at
 * construction, decides which static helper invoke calls, and the argument is cast to that
 * helper's parameter type. A caller must therefore pass a value of the type its selector expects.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.Velocity;

import kotlin.jvm.functions.Function1;

public final class f implements Function1 {
    // Selects which lambda body invoke runs.
    public final int a;

    /**
     * Only the selector is stored, and invoke reads no other instance state.
     */
    public f(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                // Cases 0 and 1 call the same converter with opposite argument types,
                // AnimationData and AnimationVector4D.
                return AnimationDataConverter.b((AnimationData) obj);
            case 1:
                return AnimationDataConverter.a((AnimationVector4D) obj);
            case 2:
                return MouseWheelScrollingLogic$busyReceive$2$job$1.g((Long) obj);
            case 3:
                return AnchoredDraggableDefaults.a((Float) obj);
            case 4:
                // Cases 4, 5, 8 and 9, and 10 to 12, pass the argument uncast, so a value of any
                // type reaches those helpers unchanged.
                return AnchoredDraggableKt.b(obj);
            case 5:
                return AnchoredDraggableKt.c(obj);
            case 6:
                return AnchoredDraggableKt.e((PointerInputChange) obj);
            case 7:
                return AnchoredDraggableKt.d((Integer) obj);
            case 8:
                return AnchoredDraggableState.d(obj);
            case 9:
                return AnchoredDraggableState.b(obj);
            case 10:
                return ((AnchoredDraggableState.Companion) null).f(obj);
            case 11:
                return ((AnchoredDraggableState.Companion) null).e(obj);
            case 12:
                return ((AnchoredDraggableState.Companion) null).c(obj);
            case 13:
                return BringIntoViewSpec_androidKt.a((CompositionLocalAccessorScope) obj);
            case 14:
                // Cases 14 to 17 all take an Offset but call four different helpers, so swapping
                // these selectors changes behaviour without any cast failing.
                return DragGestureDetectorKt.h((Offset) obj);
            case 15:
                return DragGestureDetectorKt.g((Offset) obj);
            case 16:
                return DragGestureDetectorKt.e((Offset) obj);
            case 17:
                return DragGestureDetectorKt.q((Offset) obj);
            case 18:
                return DragGestureDetectorKt.n((PointerInputChange) obj);
            case 19:
                return Draggable2DElement.a((PointerInputChange) obj);
            case 20:
                return Draggable2DKt.a((Offset) obj);
            case 21:
                return Draggable2DKt.c((Velocity) obj);
            case 22:
                return DraggableElement.a((PointerInputChange) obj);
            case 23:
                return ScrollableKt.a((PointerInputChange) obj);
            case 24:
                return TargetedFlingBehaviorKt.a((Float) obj);
            // Selector 25 and any larger or negative value reach this branch, which casts the
            // argument to Offset.
            default:
                return TransformableKt.a((Offset) obj);
        }
    }
}
