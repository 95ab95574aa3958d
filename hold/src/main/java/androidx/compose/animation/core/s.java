/*
 * Implements a zero-argument supplier whose int tag, fixed at construction, picks one of thirty
 * bodies in invoke(). Tags 0 through 21 and 23 through 25 forward to a static factory in Compose,
 * lifecycle, saved-state or Crashlytics code. Tag 22 builds a purchase client from the application
 * context. Tags 26 through 28 and the default return static fields. The tag is the only state, so
 * an instance can be invoked any number of times, and each call runs its body again.
 */
package androidx.compose.animation.core;

import android.app.Application;

import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;
import androidx.compose.ui.tooling.animation.clock.InfiniteTransitionClock;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.blankj.utilcode.util.Utils;

import billing.AlternatePurchaseClient;
import billing.PurchaseClient;
import billing.PurchaseClientBuilder;

import talsatix.BookOpener;

import kotlin.jvm.functions.Function0;

import app.serialization.a0_2;
import app.serialization.x_2;

public final class s implements Function0 {
   // Selects which supplier body invoke() runs.
   public final int a;

   /**
    * Accepts any int; there is no range check, so an unknown id is only noticed when invoke()
    * falls through to the default branch.
    */
   public s(int id) {
      this.a = id;
   }

   @Override
   public final Object invoke() {
      // Every tag not matched by a case, including negatives and values above 28, returns x_2.b
      // rather than throwing.
      switch (this.a) {
         case 0:
            return TransitionKt.d();
         case 1:
            return ReceiveContentConfigurationKt.a();
         case 2:
            return ContextMenuArea_androidKt.a();
         case 3:
            return TextContextMenuProviderKt.a();
         case 4:
            return TextContextMenuProviderKt.b();
         case 5:
            return PlatformSelectionBehaviors_androidKt.b();
         case 6:
            return SelectionContainerKt.b();
         case 7:
            return SelectionRegistrarKt.a();
         case 8:
            return TextSelectionColorsKt.a();
         case 9:
            return RippleThemeKt.a();
         case 10:
            return CompositionErrorContextKt.a();
         case 11:
            return InspectionTablesKt.a();
         case 12:
            return SpanStyleKt.a();
         case 13:
            return ComposeViewAdapter.b();
         case 14:
            return ComposeViewAdapter.c();
         case 15:
            return ComposeViewAdapter.e();
         case 16:
            return ViewModelLazy.a();
         case 17:
            return LocalLifecycleOwnerKt.a();
         case 18:
            return SavedStateRegistryImpl.b();
         case 19:
            return CrashlyticsWorkers.Companion.c();
         case 20:
            return CrashlyticsWorkers.Companion.a();
         case 21:
            return CrashlyticsWorkers.Companion.b();
         // Each invocation builds a new PurchaseClientBuilder around the application from
         // Utils.getApp(), sets its opener, enabled flag and listener, validates them, and returns
         // a freshly constructed client.
         case 22: {
            Application app = Utils.getApp();
            PurchaseClientBuilder builder = new PurchaseClientBuilder(app);
            builder.bookOpener = new BookOpener();
            builder.enabled = true;
            builder.purchasesListener = new com.google.gson.internal.b_2(11);
            // A null application is rejected with IllegalArgumentException, and no client is
            // built.
            if (app == null) {
               throw new IllegalArgumentException("Please provide a valid Context.");
            }
            // This check and the next one also throw IllegalArgumentException, so a client is only
            // constructed when context, listener and opener are all non-null.
            if (builder.purchasesListener == null) {
               throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (builder.bookOpener == null) {
               throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            builder.bookOpener.getClass();
            PurchaseClient client;
            if (builder.purchasesListener != null) {
               BookOpener opener = builder.bookOpener;
               com.google.gson.internal.b_2 listener = builder.purchasesListener;
               // usesAlternateClient() on the builder decides between AlternatePurchaseClient and
               // PurchaseClient; both receive the same opener, application, listener and builder.
               client = builder.usesAlternateClient()
                     ? new AlternatePurchaseClient(opener, app, listener, builder)
                     : new PurchaseClient(opener, app, listener, builder);
            } else {
               // This branch builds the client without a listener argument, using the constructors
               // that take only opener, application and builder.
               BookOpener opener = builder.bookOpener;
               client = builder.usesAlternateClient()
                     ? new AlternatePurchaseClient(opener, app, builder)
                     : new PurchaseClient(opener, app, builder);
            }
            return client;
         }
         case 23:
            return PreviewAnimationClock.a();
         case 24:
            return PreviewAnimationClock.e();
         case 25:
            return InfiniteTransitionClock.a();
         case 26:
            // Tags 26 through 28 hand back existing static instances instead of calling a factory,
            // so repeated calls return the same object.
            return a0_2.b;
         case 27:
            return t6.t.b;
         case 28:
            return t6.q.b;
         default:
            return x_2.b;
      }
   }
}
