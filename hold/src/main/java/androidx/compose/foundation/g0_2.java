/*
 * Implements a zero-argument supplier over one ScrollState; tag 0 calls ScrollState.e, and every
 * other tag calls ScrollState.d.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class g0_2 implements Function0 {
   // Selects which lambda body invoke() runs.
   public final int a;
   public final ScrollState b;

   public g0_2(ScrollState state, int i) {
      this.a = i;
      this.b = state;
   }

   @Override
   public final Object invoke() {
      // Every tag except 0 reaches ScrollState.d, because the default absorbs all other values.
      switch (this.a) {
         case 0:
            return ScrollState.e(this.b);
         default:
            return ScrollState.d(this.b);
      }
   }
}
