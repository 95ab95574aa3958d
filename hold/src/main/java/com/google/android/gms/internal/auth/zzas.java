/*
 * Binder-stub base for account-transfer callbacks, created with the interface descriptor string:
 * zza maps each incoming transaction code 1 to 7 onto one handler, unpacks its arguments from the
 * data parcel and returns true, or returns false for any other code. Handlers are left to
 * subclasses such as zzan.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import m3.AccountTransferData;
import m3.AccountTransferInfo;
import m3.ToastUtils;

public abstract class zzas extends zzb implements zzat {
   public zzas() {
      super("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferCallbacks");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
      Status status;
      switch (code) {
         case 1:
            // Each case reads its arguments in the order they were written, then calls zzc.zzb on
            // data before the handler runs.
            status = (Status)zzc.zza(data, Status.CREATOR);
            zzc.zzb(data);
            this.zzh(status);
            break;
         case 2:
            status = (Status)zzc.zza(data, Status.CREATOR);
            AccountTransferInfo info = (AccountTransferInfo)zzc.zza(data, AccountTransferInfo.CREATOR);
            zzc.zzb(data);
            this.zzf(status, info);
            break;
         case 3:
            status = (Status)zzc.zza(data, Status.CREATOR);
            AccountTransferData payload = (AccountTransferData)zzc.zza(data, AccountTransferData.CREATOR);
            zzc.zzb(data);
            this.zzg(status, payload);
            break;
         case 4:
            // Code 4 carries no arguments, so nothing is read.
            this.zze();
            break;
         case 5:
            status = (Status)zzc.zza(data, Status.CREATOR);
            zzc.zzb(data);
            this.zzd(status);
            break;
         case 6:
            // Code 6 reads a raw byte array directly rather than through a creator.
            byte[] bytes = data.createByteArray();
            zzc.zzb(data);
            this.zzb(bytes);
            break;
         case 7:
            ToastUtils transfer = (ToastUtils)zzc.zza(data, ToastUtils.CREATOR);
            zzc.zzb(data);
            this.zzc(transfer);
            break;
         default:
            return false;
      }

      return true;
   }
}
