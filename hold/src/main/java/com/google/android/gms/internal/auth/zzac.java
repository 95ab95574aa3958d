/*
 * Pending API call that sends one boolean flag to the account service: doExecute gets the bound
 * service from the zzam client, writes the flag into a proxy parcel and sends it as call code 1,
 * then sets a zzaj result with Status.h_2 right after the call returns, with no callback involved.
 * createFailedResult wraps a failure Status in zzaj.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.internal.d;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.s;

import k3.AccountService;
import k3.AccountServiceProxy;

final class zzac extends d {
   final boolean zza;

   public zzac(zzal authApi, i client, p apiClient, boolean flag) {
      super(client, apiClient);
      this.zza = flag;
   }

   @Override
   public final s createFailedResult(Status status) {
      return new zzaj(status);
   }

   @Override
   public final void doExecute(b_2 baseClient) {
      AccountService service = (AccountService)((zzam)baseClient).getService();
      boolean value = this.zza;
      AccountServiceProxy proxy = (AccountServiceProxy)service;
      Parcel parcel = proxy.zza();
      int ignored = zzc.zza;
      // The boolean travels as an int, 1 for true and 0 for false.
      parcel.writeInt(value ? 1 : 0);
      proxy.zzc(1, parcel);
      this.setResult(new zzaj(Status.h_2));
   }
}
