/*
 * Implements a Compose restart lambda for a basic tooltip. It captures every argument of the
 * tooltip call, including the changed and defaults masks. When Compose invokes it with a Composer
 * and an Integer, it repeats the call to either the common or the Android tooltip function.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

public final class l implements Function2 {
   // Selects which lambda body invoke() runs.
   public final int a;
   public final PopupPositionProvider b;
   public final Function2 c;
   public final BasicTooltipState d;
   public final Modifier h;
   public final boolean i;
   public final boolean j;
   public final Function2 k;
   public final int l;
   public final int m;

   /**
    * The id is the last parameter; 0 selects BasicTooltipKt.a, and any other value selects
    * BasicTooltip_androidKt.a.
    */
   public l(PopupPositionProvider provider, Function2 tooltip, BasicTooltipState state, Modifier modifier, boolean focusable, boolean enableUserInput, Function2 content, int changed, int defaults, int id) {
      this.a = id;
      this.b = provider;
      this.c = tooltip;
      this.d = state;
      this.h = modifier;
      this.i = focusable;
      this.j = enableUserInput;
      this.k = content;
      this.l = changed;
      this.m = defaults;
   }

   @Override
   public final Object invoke(Object arg0, Object arg1) {
      // Both branches pass the same captured values in the same order, so a change to the fields
      // must be made once and applies to both targets.
      switch (this.a) {
         case 0: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            int changed = this.l;
            int defaults = this.m;
            return BasicTooltipKt.a(this.b, this.c, this.d, this.h, this.i, this.j, this.k, changed, defaults, composer, intValue);
         }
         default: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            int changed = this.l;
            int defaults = this.m;
            return BasicTooltip_androidKt.a(this.b, this.c, this.d, this.h, this.i, this.j, this.k, changed, defaults, composer, intValue);
         }
      }
   }
}
