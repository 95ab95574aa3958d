/*
 * Implements a one-argument lambda that captures two objects and one int. invoke() forwards them,
 * plus the call-time argument, to one of four targets: scroll placement, list prefetch, an IME
 * text edit, or a recompose scope callback. The int b travels unchanged into every target.
 */
package androidx.compose.foundation;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState$prefetchScope$1;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class d0_2 implements Function1 {
   // Selects which lambda body invoke() runs.
   public final int a;
   public final Object c;
   public final int b;
   public final Object d;

   /**
    * The int value comes first and the tag second in this signature, which is easy to swap by
    * mistake when creating an instance.
    */
   public d0_2(int value, int id, Object first, Object second) {
      this.a = id;
      this.c = first;
      this.b = value;
      this.d = second;
   }

   @Override
   public final Object invoke(Object arg) {
      // The tag decides how c and d are cast, so an instance is only valid for the branch whose
      // types match the constructor arguments.
      switch (this.a) {
         case 0: {
            Placeable placeable = (Placeable) this.d;
            Placeable.PlacementScope scope = (Placeable.PlacementScope) arg;
            return ScrollNode.d((ScrollNode) this.c, this.b, placeable, scope);
         }
         case 1: {
            LazyListMeasureResult result = (LazyListMeasureResult) this.d;
            LazyLayoutPrefetchState.PrefetchResultScope scope = (LazyLayoutPrefetchState.PrefetchResultScope) arg;
            return LazyListState$prefetchScope$1.a((Function1) this.c, this.b, result, scope);
         }
         case 2: {
            TextFieldBuffer buffer = (TextFieldBuffer) arg;
            return ImeEditCommand_androidKt.a((String) this.c, (List) this.d, this.b, buffer);
         }
         // Reached for tag 3 and any other tag outside 0 through 2; c must be a RecomposeScopeImpl
         // and d a MutableObjectIntMap.
         default: {
            Composition composition = (Composition) arg;
            return RecomposeScopeImpl.a((RecomposeScopeImpl) this.c, this.b, (MutableObjectIntMap) this.d, composition);
         }
      }
   }

   /**
    * Fixes tag 2, so the instance always runs the IME edit branch with text in c and list in d.
    */
   public d0_2(String text, int value, List list) {
      this.a = 2;
      this.c = text;
      this.d = list;
      this.b = value;
   }
}
