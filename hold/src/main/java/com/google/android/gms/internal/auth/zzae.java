/*
 * Pending API call that looks up an account by a name string: doExecute writes a zzad callback
 * bound to this call, then the name, into a proxy parcel and sends it as call code 2. The result
 * arrives later through zzad; createFailedResult yields a zzai with a null account.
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

final class zzae extends d {
    final String zza;

    public zzae(zzal authApi, i client, p apiClient, String name) {
        super(client, apiClient);
        this.zza = name;
    }

    @Override
    public final s createFailedResult(Status status) {
        return new zzai(status, null);
    }

    @Override
    public final void doExecute(b_2 baseClient) {
        AccountService service = (AccountService) ((zzam) baseClient).getService();
        zzad accountResultCallback = new zzad(this);
        String name = this.zza;
        AccountServiceProxy proxy = (AccountServiceProxy) service;
        Parcel parcel = proxy.zza();
        // Parcels are read in write order, so the callback stays ahead of the name.
        zzc.zzd(parcel, accountResultCallback);
        parcel.writeString(name);
        proxy.zzc(2, parcel);
    }
}
