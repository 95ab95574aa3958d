/*
 * Keeps the arguments for one of two LazyDslKt calls, a or e, and forwards them on invoke together
 * with the caller's Composer and unboxed int. Selector a chooses the call. Fields m and n are
 * untyped because one call casts them to a vertical arrangement and horizontal alignment, and the
 * other to a horizontal arrangement and vertical alignment.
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

public final class b_2 implements Function2 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final Modifier b;
    public final LazyListState c;
    public final PaddingValues d;
    public final boolean h;
    public final Object m;
    public final Object n;
    public final FlingBehavior i;
    public final Function1 j;
    public final int k;
    public final int l;

    /**
     * Unlike the neighbouring classes, this one takes no second boolean and no overscroll effect.
     * The selector is still the last parameter.
     */
    public b_2(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean z, Object obj, Object obj2, FlingBehavior flingBehavior, Function1 function1, int i, int i2, int i3) {
        this.a = i3;
        this.b = modifier;
        this.c = lazyListState;
        this.d = paddingValues;
        this.h = z;
        this.m = obj;
        this.n = obj2;
        this.i = flingBehavior;
        this.j = function1;
        this.k = i;
        this.l = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                return LazyDslKt.a(this.b, this.c, this.d, this.h, (Arrangement.Vertical) this.m, (Alignment.Horizontal) this.n, this.i, this.j, this.k, this.l, (Composer) obj, ((Integer) obj2).intValue());
            // Any selector other than 0 lands here, with m and n cast to the horizontal
            // arrangement and vertical alignment types.
            default:
                return LazyDslKt.e(this.b, this.c, this.d, this.h, (Arrangement.Horizontal) this.m, (Alignment.Vertical) this.n, this.i, this.j, this.k, this.l, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
