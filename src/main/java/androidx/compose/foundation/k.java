/*
 * Implements a Compose restart lambda for a dialog row. Tag 2 casts its captures and calls
 * ComposeDialog.OnBackRowView with the changed masks and the Composer, then returns Unit. Tags 0
 * and 1 always throw.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.teltavik.helper.foundation.ComposeDialog;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class k implements Function2 {
   // Selects which lambda body invoke() runs.
   public final int a;
   public final Object i;
   public final Object c;
   public final boolean b;
   public final Function j;
   public final int d;
   public final int h;

   /**
    * Fixes tag 2 and captures the values used by OnBackRowView; changed1 is passed on later
    * without modification.
    */
   public k(ComposeDialog dlg, String content, boolean autoDismiss, Function0 onDismiss, int changed, int changed1) {
      this.a = 2;
      this.i = dlg;
      this.c = content;
      this.b = autoDismiss;
      this.j = onDismiss;
      this.d = changed;
      this.h = changed1;
   }

   @Override
   public final Object invoke(Object arg0, Object arg1) {
      switch (this.a) {
         // 0 and 1 were BasicTooltip / ExposedDropdownMenu restart bodies, internal to the served Compose.
         case 0:
         case 1:
            // The tag is included in the message, so a call on an instance built with id 1 fails
            // with "library-internal lambda 1".
            throw new UnsupportedOperationException("library-internal lambda " + this.a);
         default: {
            Composer composer = (Composer) arg0;
            ((Integer) arg1).intValue();
            // Bit 1 is ORed into the stored changed mask, and the result goes through
            // updateChangedFlags before it is passed on; h is forwarded as the second mask
            // unchanged.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
            ((ComposeDialog) this.i).OnBackRowView((String) this.c, this.b, (Function0) this.j, composer, updateChangedFlags, this.h);
            // The dialog call's own result is discarded, and the lambda always reports Unit.
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Accepts any id, so 0 or 1 produces an instance that always throws. Any other id runs the
    * dialog branch, which casts i to ComposeDialog and c to String.
    */
   public k(boolean flag, Object target, Modifier modifier, Function function, int changed, int defaults, int id) {
      this.a = id;
      this.b = flag;
      this.i = target;
      this.c = modifier;
      this.j = function;
      this.d = changed;
      this.h = defaults;
   }
}
