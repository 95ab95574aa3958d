/*
 * Adapts one stored object into a one-argument Kotlin function that covers eleven static targets.
 * The kind decides both how the target is cast and how the incoming value is cast or unboxed
 * before the call.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

public final class f implements Function1 {
    // Selects which call invoke() forwards to.
    public final int a;
    public final Object b;

    public f(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Case 2 passes target and value uncast; every other case casts, so a mismatched type
        // throws ClassCastException, and kind 10 or any unlisted value reaches the default.
        switch (this.a) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.b, (NestedMovableContent) value);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.i((MutableScatterSet) this.b, value);
            case 2:
                return ComposerImpl.c(this.b, value);
            case 3:
                return MovableContentState.a((MovableContentState) this.b, (MovableContentStateReference) value);
            case 4:
                return Recomposer.a((ControlledComposition) this.b, value);
            case 5:
                return Recomposer.g((Recomposer) this.b, (Throwable) value);
            case 6:
                // Kinds 6 to 9 unbox Double, Float, Integer and Long in that order; a null value
                // throws NullPointerException, and an Integer passed to kind 9 throws
                // ClassCastException rather than widening.
                return SnapshotMutableDoubleStateImpl.c((SnapshotMutableDoubleStateImpl) this.b, ((Double) value).doubleValue());
            case 7:
                return SnapshotMutableFloatStateImpl.c((SnapshotMutableFloatStateImpl) this.b, ((Float) value).floatValue());
            case 8:
                return SnapshotMutableIntStateImpl.c((SnapshotMutableIntStateImpl) this.b, ((Integer) value).intValue());
            case 9:
                return SnapshotMutableLongStateImpl.c((SnapshotMutableLongStateImpl) this.b, ((Long) value).longValue());
            default:
                return SnapshotMutableStateImpl.c((SnapshotMutableStateImpl) this.b, value);
        }
    }
}
