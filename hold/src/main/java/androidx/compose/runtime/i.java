/*
 * Captures a Recomposer and eight collections and turns them into a function of one Long, which
 * invoke() unboxes and passes, after every captured field, to
 * Recomposer$runRecomposeAndApplyChanges$2.g.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class i implements Function1 {
    public final Recomposer a;
    public final MutableScatterSet b;
    public final MutableScatterSet c;
    public final List d;
    public final List h;
    public final MutableScatterSet i;
    public final List j;
    public final MutableScatterSet k;
    public final Set l;

    /**
     * Java assignment stores the references it is given, so the callee works on the same sets and
     * lists the creator holds.
     */
    public i(Recomposer recomposer, MutableScatterSet firstSet, MutableScatterSet secondSet, List firstList, List secondList, MutableScatterSet thirdSet, List thirdList, MutableScatterSet fourthSet, Set set) {
        this.a = recomposer;
        this.b = firstSet;
        this.c = secondSet;
        this.d = firstList;
        this.h = secondList;
        this.i = thirdSet;
        this.j = thirdList;
        this.k = fourthSet;
        this.l = set;
    }

    @Override
    public final Object invoke(Object value) {
        // A null argument throws NullPointerException while unboxing, before the callee runs.
        long frameTimeNanos = (Long) value;
        return Recomposer$runRecomposeAndApplyChanges$2.g(this.a, this.b, this.c, this.d, this.h, this.i, this.j, this.k, this.l, frameTimeNanos);
    }
}
