package androidx.compose.foundation;

public final class R {
   private R() {
   }

   public static final class id {
      public static int compose_prefetch_scheduler = 2131361954;

      private id() {
      }
   }

   public static final class string {
      public static int autofill = 2131886115;
      public static int tooltip_description = 2131886458;
      public static int tooltip_label = 2131886459;

      private string() {
      }
   }
}
