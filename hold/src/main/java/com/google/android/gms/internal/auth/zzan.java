/*
 * Base implementation of the zzas handlers in which every handler throws
 * UnsupportedOperationException, so each transaction zzas dispatches fails unless a subclass
 * overrides its handler. zzf, zzg and zzh are final, so subclasses can override only zzb, zzc, zzd
 * and zze; codes 1, 2 and 3 always throw.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

import m3.AccountTransferData;
import m3.AccountTransferInfo;
import m3.ToastUtils;

public class zzan extends zzas {
   @Override
   public void zzb(byte[] bytes) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void zzc(ToastUtils accountTransfer) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void zzd(Status status) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void zze() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void zzf(Status status, AccountTransferInfo info) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void zzg(Status status, AccountTransferData data) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void zzh(Status status) {
      throw new UnsupportedOperationException();
   }
}
