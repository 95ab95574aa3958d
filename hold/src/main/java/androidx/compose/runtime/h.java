/*
 * Adapts a stored object into a two-argument function: kinds 0 and 1 take a Set and a Snapshot,
 * the pair a snapshot apply observer receives, while kind 2 and any other value unbox an Integer
 * and pass it with the second value and a RememberManager to ComposerKt.a.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import g6.e_2;

import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class h implements Function2 {
    // Selects which call invoke() forwards to.
    public final int a;
    public final Object b;

    public h(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.a) {
            case 0:
                return Recomposer$recompositionRunner$2.g((Recomposer) this.b, (Set) first, (Snapshot) second);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.g((e_2) this.b, (Set) first, (Snapshot) second);
            default:
                return ComposerKt.a((RememberManager) this.b, ((Integer) first).intValue(), second);
        }
    }
}
