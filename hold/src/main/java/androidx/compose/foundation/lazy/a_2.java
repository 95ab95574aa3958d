/*
 * Stores the arguments of one of two LazyDslKt calls and forwards them when invoked with a
 * Composer and a boxed Integer, with selector a choosing the call. Fields o and p are untyped
 * because call d reads them as a vertical arrangement and horizontal alignment, while call f reads
 * them as a horizontal arrangement and vertical alignment.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class a_2 implements Function2 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final Modifier b;
    public final LazyListState c;
    public final PaddingValues d;
    public final boolean h;
    public final Object o;
    public final Object p;
    public final FlingBehavior i;
    public final boolean j;
    public final OverscrollEffect k;
    public final Function1 l;
    public final int m;
    public final int n;

    /**
     * The selector is the last parameter, after the two ints kept as m and n and passed through
     * unchanged.
     */
    public a_2(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean z, Object obj, Object obj2, FlingBehavior flingBehavior, boolean z2, OverscrollEffect overscrollEffect, Function1 function1, int i, int i2, int i3) {
        this.a = i3;
        this.b = modifier;
        this.c = lazyListState;
        this.d = paddingValues;
        this.h = z;
        this.o = obj;
        this.p = obj2;
        this.i = flingBehavior;
        this.j = z2;
        this.k = overscrollEffect;
        this.l = function1;
        this.m = i;
        this.n = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                // The second invoke argument must be a non-null Integer because it is unboxed
                // before the call.
                return LazyDslKt.d(this.b, this.c, this.d, this.h, (Arrangement.Vertical) this.o, (Alignment.Horizontal) this.p, this.i, this.j, this.k, this.l, this.m, this.n, (Composer) obj, ((Integer) obj2).intValue());
            // Any selector besides 0 takes this branch, so o and p must then hold a horizontal
            // arrangement and a vertical alignment, or the casts fail.
            default:
                return LazyDslKt.f(this.b, this.c, this.d, this.h, (Arrangement.Horizontal) this.o, (Alignment.Vertical) this.p, this.i, this.j, this.k, this.l, this.m, this.n, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
