/*
 * Holds the arguments of one of two LazyDslKt calls, c for selector 0 and b otherwise, and
 * supplies them with the Composer and int passed to invoke. The untyped fields n and o carry the
 * arrangement and alignment whose axes match the chosen call.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class c implements Function2 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final Modifier b;
    public final LazyListState c;
    public final PaddingValues d;
    public final boolean h;
    public final Object n;
    public final Object o;
    public final FlingBehavior i;
    public final boolean j;
    public final Function1 k;
    public final int l;
    public final int m;

    /**
     * Takes two booleans, kept in h and j, but no overscroll effect. The final int is the
     * selector, and the two ints before it are passed through as l and m.
     */
    public c(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean z, Object obj, Object obj2, FlingBehavior flingBehavior, boolean z2, Function1 function1, int i, int i2, int i3) {
        this.a = i3;
        this.b = modifier;
        this.c = lazyListState;
        this.d = paddingValues;
        this.h = z;
        this.n = obj;
        this.o = obj2;
        this.i = flingBehavior;
        this.j = z2;
        this.k = function1;
        this.l = i;
        this.m = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                // The Integer argument is unboxed here, so a null second argument throws
                // NullPointerException.
                return LazyDslKt.c(this.b, this.c, this.d, this.h, (Arrangement.Vertical) this.n, (Alignment.Horizontal) this.o, this.i, this.j, this.k, this.l, this.m, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LazyDslKt.b(this.b, this.c, this.d, this.h, (Arrangement.Horizontal) this.n, (Alignment.Vertical) this.o, this.i, this.j, this.k, this.l, this.m, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
