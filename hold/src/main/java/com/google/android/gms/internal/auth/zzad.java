/*
 * Passes an Account reply to its zzae operation as a zzai result; the status is Status.h_2 when
 * the account is non-null, else zzal.zza().
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

final class zzad extends zzah {
    final zzae zza;

    public zzad(zzae operation) {
        super();
        this.zza = operation;
    }

    @Override
    public final void zzb(@Nullable Account account) {
        this.zza.setResult(new zzai(account != null ? Status.h_2 : zzal.zza(), account));
    }
}
