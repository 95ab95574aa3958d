/*
 * Implements a zero-argument supplier over one ScrollNode; tag 0 calls ScrollNode.a, and every
 * other tag calls ScrollNode.c.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class f0_2 implements Function0 {
   // Selects which lambda body invoke() runs.
   public final int a;
   public final ScrollNode b;

   public f0_2(ScrollNode node, int i) {
      this.a = i;
      this.b = node;
   }

   @Override
   public final Object invoke() {
      // There is no range check, so every value other than 0 selects ScrollNode.c.
      switch (this.a) {
         case 0:
            return ScrollNode.a(this.b);
         default:
            return ScrollNode.c(this.b);
      }
   }
}
