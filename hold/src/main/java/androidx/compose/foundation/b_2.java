/*
 * Implements a one-argument lambda that holds two captured objects and a tag. invoke() casts the
 * captures and the argument to the types its tag expects and forwards them. The calls cover
 * external surface creation, marquee placement, border drawing and focus interaction cleanup.
 */
package androidx.compose.foundation;

import android.content.Context;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
   // Selects which lambda body invoke() runs.
   public final int a;
   public final Object b;
   public final Object c;

   /**
    * Accepts any id; first and second must already have the types the chosen branch casts them to,
    * or invoke() throws ClassCastException.
    */
   public b_2(int id, Object first, Object second) {
      this.a = id;
      this.b = first;
      this.c = second;
   }

   @Override
   public final Object invoke(Object arg) {
      // Tags 2 and 3 both draw a border with the Brush in c; they differ in whether b is a Path or
      // an Outline.Generic.
      switch (this.a) {
         case 0: {
            Context context = (Context) arg;
            return AndroidExternalSurface_androidKt.a((Function1) this.b, (AndroidExternalSurfaceState) this.c, context);
         }
         case 1: {
            Placeable.PlacementScope scope = (Placeable.PlacementScope) arg;
            return MarqueeModifierNode.b((Placeable) this.b, (MarqueeModifierNode) this.c, scope);
         }
         case 2: {
            ContentDrawScope scope = (ContentDrawScope) arg;
            return BorderModifierNode.d((Path) this.b, (Brush) this.c, scope);
         }
         case 3: {
            ContentDrawScope scope = (ContentDrawScope) arg;
            return BorderModifierNode.b((Outline.Generic) this.b, (Brush) this.c, scope);
         }
         // Any tag other than 0 through 3 lands here and treats the argument as a Throwable,
         // passing it with the stored interaction source and interaction.
         default: {
            Throwable e = (Throwable) arg;
            return FocusableNode.b((MutableInteractionSource) this.b, (Interaction) this.c, e);
         }
      }
   }
}
