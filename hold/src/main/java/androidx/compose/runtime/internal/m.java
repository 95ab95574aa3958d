/*
 * Replays a ComposableLambdaImpl call that carries eleven arguments: the constructor captures the
 * lambda, the arguments and two changed masks, and invoke() passes them all, with the Composer and
 * changed value it receives, to ComposableLambdaImpl.r.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class m implements Function2 {
    public final ComposableLambdaImpl a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;
    public final int p;
    public final int q;

    public m(ComposableLambdaImpl composableLambdaImpl, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, int changed, int changed1) {
        this.a = composableLambdaImpl;
        this.b = arg0;
        this.c = arg1;
        this.d = arg2;
        this.h = arg3;
        this.i = arg4;
        this.j = arg5;
        this.k = arg6;
        this.l = arg7;
        this.m = arg8;
        this.n = arg9;
        this.o = arg10;
        this.p = changed;
        this.q = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Alongside the stored masks p and q, the caller's changed value is unboxed here, so a
        // null second argument throws NullPointerException. With only one target, no kind field is
        // kept.
        int changedValue = ((Integer) changedArg).intValue();
        return ComposableLambdaImpl.r(this.a, this.b, this.c, this.d, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, composer, changedValue);
    }
}
