/*
 * Implements a zero-argument action over a tooltip state and a scope, where the constructor's
 * argument order chooses the action.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class i implements Function0 {
   // Selects which lambda body invoke() runs.
   public final int a;
   public final BasicTooltipState b;
   public final f6.a0_2 c;

   /**
    * Putting the state first fixes tag 1, so invoke() calls BasicTooltipKt.e.
    */
   public i(BasicTooltipState state, f6.a0_2 scope) {
      this.a = 1;
      this.b = state;
      this.c = scope;
   }

   @Override
   public final Object invoke() {
      switch (this.a) {
         case 0: {
            f6.a0_2 scope = this.c;
            return BasicTooltipKt.g(this.b, scope);
         }
         default:
            return BasicTooltipKt.e(this.b, this.c);
      }
   }

   /**
    * Putting the scope first fixes tag 0, so invoke() calls BasicTooltipKt.g with the same two
    * values.
    */
   public i(f6.a0_2 scope, BasicTooltipState state) {
      this.a = 0;
      this.c = scope;
      this.b = state;
   }
}
