/*
 * Pending API call carrying an Account: doExecute writes a zzaf callback tied to this call, then
 * the account via zzc.zzc, into a proxy parcel and sends it as call code 3. The boolean answer
 * reaches zzaf, which sets the zzak result; createFailedResult wraps a failure Status in zzak.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.internal.d;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.s;

import k3.AccountService;
import k3.AccountServiceProxy;

final class zzag extends d {
   final Account zza;

   public zzag(zzal authApi, i client, p apiClient, Account account) {
      super(client, apiClient);
      this.zza = account;
   }

   @Override
   public final s createFailedResult(Status status) {
      return new zzak(status);
   }

   @Override
   public final void doExecute(b_2 baseClient) {
      AccountService service = (AccountService)((zzam)baseClient).getService();
      zzaf booleanResultCallback = new zzaf(this);
      Account account = this.zza;
      AccountServiceProxy proxy = (AccountServiceProxy)service;
      Parcel parcel = proxy.zza();
      zzc.zzd(parcel, booleanResultCallback);
      zzc.zzc(parcel, account);
      // No result is set here; it waits for the callback.
      proxy.zzc(3, parcel);
   }
}
