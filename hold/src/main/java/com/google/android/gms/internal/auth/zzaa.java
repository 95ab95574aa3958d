/*
 * Callback holding a CompletionSource; when zzb delivers a Status and optional Bundle, it forwards
 * both with that source to zzab.zzf.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import s4.CompletionSource;

final class zzaa extends zzj {
   final CompletionSource zza;

   public zzaa(zzab authUtils, CompletionSource callback) {
      super();
      this.zza = callback;
   }

   @Override
   public final void zzb(Status status, @Nullable Bundle bundle) {
      zzab.zzf(status, bundle, this.zza);
   }
}
