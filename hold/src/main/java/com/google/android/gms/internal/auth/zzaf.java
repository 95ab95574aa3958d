/*
 * Callback for zzag that turns a boolean reply into a zzak result: Status.h_2 when true,
 * zzal.zza() when false.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

final class zzaf extends zzah {
   final zzag zza;

   public zzaf(zzag operation) {
      super();
      this.zza = operation;
   }

   @Override
   public final void zzc(boolean value) {
      this.zza.setResult(new zzak(value ? Status.h_2 : zzal.zza()));
   }
}
