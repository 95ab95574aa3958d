/*
 * Implements a one-argument lambda that captures one object and two ints. invoke() forwards them
 * to scroll placement, an IME edit command, or a per-paragraph path step on a multi-paragraph
 * layout. The ints b and c are passed on unchanged.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommandScope;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import kotlin.jvm.functions.Function1;

public final class e0_2 implements Function1 {
   // Selects which lambda body invoke() runs.
   public final int a;
   public final Object d;
   public final int b;
   public final int c;

   /**
    * The two ints come before the tag and the target in this signature; target must match the type
    * expected by the chosen tag.
    */
   public e0_2(int first, int second, int id, Object target) {
      this.a = id;
      this.d = target;
      this.b = first;
      this.c = second;
   }

   @Override
   public final Object invoke(Object arg) {
      // Branches differ in where the two ints go: the scroll branch puts the placeable between
      // them, while the others pass them side by side after the target.
      switch (this.a) {
         case 0: {
            Placeable.PlacementScope scope = (Placeable.PlacementScope) arg;
            Placeable placeable = (Placeable) this.d;
            return ScrollNode.b(this.b, placeable, this.c, scope);
         }
         case 1: {
            TextFieldBuffer buffer = (TextFieldBuffer) arg;
            return ImeEditCommand_androidKt.b((ImeEditCommandScope) this.d, this.b, this.c, buffer);
         }
         // Any tag other than 0 and 1 treats the argument as a ParagraphInfo and d as a Path.
         default: {
            ParagraphInfo info = (ParagraphInfo) arg;
            return MultiParagraph.b((Path) this.d, this.b, this.c, info);
         }
      }
   }
}
