/*
 * Captures every argument of a single LazyListKt.a call and forwards them on invoke, followed by
 * the Composer and unboxed int it receives, so each call repeats the same inputs. Both axis pairs
 * are kept with their own types: a vertical arrangement with a horizontal alignment, and a
 * horizontal arrangement with a vertical alignment. No selector or cast on them is needed.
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

/**
 * There is no selector, so every invoke makes the same call.
 */
public final class h implements Function2 {
    public final Modifier a;
    public final LazyListState b;
    public final PaddingValues c;
    public final boolean d;
    public final boolean h;
    public final FlingBehavior i;
    public final boolean j;
    public final OverscrollEffect k;
    public final int l;
    public final Alignment.Horizontal m;
    public final Arrangement.Vertical n;
    public final Alignment.Vertical o;
    public final Arrangement.Horizontal p;
    public final Function1 q;
    public final int r;
    public final int s;
    public final int t;

    /**
     * The int i is stored in l, between the overscroll effect and the axis values, and the last
     * three ints go to r, s and t. invoke passes all four in those positions.
     */
    public h(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean z, boolean z2, FlingBehavior flingBehavior, boolean z3, OverscrollEffect overscrollEffect, int i, Alignment.Horizontal horizontal, Arrangement.Vertical vertical, Alignment.Vertical vertical2, Arrangement.Horizontal horizontal2, Function1 function1, int i2, int i3, int i4) {
        this.a = modifier;
        this.b = lazyListState;
        this.c = paddingValues;
        this.d = z;
        this.h = z2;
        this.i = flingBehavior;
        this.j = z3;
        this.k = overscrollEffect;
        this.l = i;
        this.m = horizontal;
        this.n = vertical;
        this.o = vertical2;
        this.p = horizontal2;
        this.q = function1;
        this.r = i2;
        this.s = i3;
        this.t = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer because it is unboxed before the call.
        return LazyListKt.a(this.a, this.b, this.c, this.d, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, this.t, (Composer) obj, ((Integer) obj2).intValue());
    }
}
