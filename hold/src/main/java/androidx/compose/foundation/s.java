/*
 * Implements a Compose restart lambda shared by fifteen call sites. The tag chooses one body. Each
 * body casts the three captured objects c, d and h to the target's parameter types and forwards
 * them with the changed mask b and the Composer. Tags 0 through 8 reach Compose or lifecycle
 * library functions and pass the call-time Integer on. Tags 9 through 13 and the default reach app
 * screens and dialogs. Those bodies only check that the Integer is present and do not pass it. The
 * two constructors fill c and d in opposite orders.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.bean.ProductResult;
import com.teltavik.helper.component.BookDescActivity;
import com.teltavik.helper.component.BuyComposeActivity;
import com.teltavik.helper.component.BuyComposeDialogUI;
import com.teltavik.helper.component.HomeComposeActivity;
import com.teltavik.helper.component.MeDelAccountUI;
import com.teltavik.helper.component.ResetPwdConversationUI;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class s implements Function2 {
   // Selects which lambda body invoke() runs.
   public final int a;
   public final Object d;
   public final Object c;
   public final Object h;
   public final int b;

   /**
    * Stores the owner in d and the modifier in c, which is the layout tags 10 and 11 read when
    * they cast d to the activity or dialog and c to Modifier.
    */
   public s(Object owner, Modifier modifier, ProductResult result, int changed, int id) {
      this.a = id;
      this.d = owner;
      this.c = modifier;
      this.h = result;
      this.b = changed;
   }

   @Override
   public final Object invoke(Object arg0, Object arg1) {
      // No branch checks that the captured objects match its casts, so a wrong tag for the stored
      // objects fails with ClassCastException when invoked.
      switch (this.a) {
         case 0: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            Function1 callback = (Function1) this.h;
            int changed = this.b;
            // With the general constructor, c receives the first argument and is used as the
            // Modifier here, while the String is taken from d.
            return CanvasKt.a((Modifier) this.c, (String) this.d, callback, changed, composer, intValue);
         }
         case 1: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            Function0 callback = (Function0) this.h;
            int changed = this.b;
            // d holds the data provider and h the Function0 callback; the session in c comes first
            // in the call.
            return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.c, (TextContextMenuDataProvider) this.d, callback, changed, composer, intValue);
         }
         case 2: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            Function2 content = (Function2) this.h;
            int changed = this.b;
            // The composition local in c and the Function5 in d are handed over together with the
            // content lambda in h.
            return BasicTextContextMenuProviderKt.b((ProvidableCompositionLocal) this.c, (Function5) this.d, content, changed, composer, intValue);
         }
         case 3: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            Function2 content = (Function2) this.h;
            int changed = this.b;
            // The offset provider, alignment and handle content come from c, d and h respectively.
            return AndroidSelectionHandles_androidKt.b((OffsetProvider) this.c, (Alignment) this.d, content, changed, composer, intValue);
         }
         case 4: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            Function2 content = (Function2) this.h;
            int changed = this.b;
            // Both d and h are Function2 values here, and d is passed before h.
            return AlertDialogKt.c((ColumnScope) this.c, (Function2) this.d, content, changed, composer, intValue);
         }
         case 5: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            Function2 content = (Function2) this.h;
            int changed = this.b;
            // The BackdropValue in c is followed by the two Function2 values from d and h.
            return BackdropScaffoldKt.a((BackdropValue) this.c, (Function2) this.d, content, changed, composer, intValue);
         }
         case 6: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            Object second = this.h;
            int changed = this.b;
            // Unlike the other Compose branches, d and h are passed without casts, so any objects
            // the target accepts can be stored.
            return ComposableLambdaImpl.l((ComposableLambdaImpl) this.c, this.d, second, changed, composer, intValue);
         }
         case 7: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            Function1 effects = (Function1) this.h;
            int changed = this.b;
            // Tags 7 and 8 share a shape: the lifecycle owner in c, an effect scope in d and the
            // effects lambda in h. Only the scope type and the target method differ.
            return LifecycleEffectKt.m((LifecycleOwner) this.c, (LifecycleStartStopEffectScope) this.d, effects, changed, composer, intValue);
         }
         case 8: {
            Composer composer = (Composer) arg0;
            int intValue = (Integer) arg1;
            Function1 effects = (Function1) this.h;
            int changed = this.b;
            // This branch uses the resume and pause effect scope, where tag 7 uses the start and
            // stop scope.
            return LifecycleEffectKt.f((LifecycleOwner) this.c, (LifecycleResumePauseEffectScope) this.d, effects, changed, composer, intValue);
         }
         case 9: {
            Composer composer = (Composer) arg0;
            ((Integer) arg1).getClass();
            List list = (List) this.h;
            int changed = this.b;
            // The getClass() call on the Integer throws NullPointerException if it is absent, but
            // its value is not forwarded; only the changed mask b and the composer reach
            // BookDescActivity.o.
            return BookDescActivity.o((BookDescActivity) this.c, (BookDescBean) this.d, list, changed, composer);
         }
         case 10: {
            Composer composer = (Composer) arg0;
            ((Integer) arg1).getClass();
            ProductResult result = (ProductResult) this.h;
            int changed = this.b;
            // The owner comes from d and the modifier from c, matching the first constructor,
            // while the product result in h goes third.
            return BuyComposeActivity.p((BuyComposeActivity) this.d, (Modifier) this.c, result, changed, composer);
         }
         case 11: {
            Composer composer = (Composer) arg0;
            ((Integer) arg1).getClass();
            ProductResult result = (ProductResult) this.h;
            int changed = this.b;
            // Like tag 10, this branch expects the first constructor's layout, with the dialog UI
            // in d and the Modifier in c.
            return BuyComposeDialogUI.h((BuyComposeDialogUI) this.d, (Modifier) this.c, result, changed, composer);
         }
         case 12: {
            Composer composer = (Composer) arg0;
            ((Integer) arg1).getClass();
            List list = (List) this.h;
            int changed = this.b;
            // With the general constructor the activity is the first argument in c and the column
            // bean the second in d.
            return HomeComposeActivity.r((HomeComposeActivity) this.c, (HomeItemBean.HomeColumn) this.d, list, changed, composer);
         }
         case 13: {
            Composer composer = (Composer) arg0;
            ((Integer) arg1).getClass();
            Function1 callback = (Function1) this.h;
            int changed = this.b;
            // The MutableState in d is passed with the callback in h; tags 13 and the default
            // differ only in their target class.
            return MeDelAccountUI.l((MeDelAccountUI) this.c, (MutableState) this.d, callback, changed, composer);
         }
         default: {
            Composer composer = (Composer) arg0;
            ((Integer) arg1).getClass();
            Function1 callback = (Function1) this.h;
            int changed = this.b;
            // Every tag of 14 or above, and any negative tag, reaches this reset-password body.
            return ResetPwdConversationUI.m((ResetPwdConversationUI) this.c, (MutableState) this.d, callback, changed, composer);
         }
      }
   }

   /**
    * Stores first in c, second in d and third in h; the id can be any int, and it selects the
    * branch as described in invoke().
    */
   public s(Object first, Object second, Object third, int changed, int id) {
      this.a = id;
      this.c = first;
      this.d = second;
      this.h = third;
      this.b = changed;
   }
}
