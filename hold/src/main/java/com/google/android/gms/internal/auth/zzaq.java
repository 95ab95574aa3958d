/*
 * Parcelable value holding a version int and a required name string, written in the AppConfig
 * header-based format and rebuilt by zzar.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.h0_2;

import v3.AbstractSafeParcelable;

import y1.AppConfig;

public final class zzaq extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzaq> CREATOR = new zzar();
   final int zza;
   public final String zzb;

   public zzaq(int version, String name) {
      // zza is set to 1 whatever version is passed, so the version zzar parses has no effect on
      // the object.
      this.zza = 1;
      h0_2.g(name);
      this.zzb = name;
   }

   public zzaq(String name) {
      this(1, name);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = AppConfig.beginObject(parcel, 20293);
      int versionCode = this.zza;
      // Field 1 header declares 4 bytes for the int that follows; field 2 carries the name.
      AppConfig.writeHeader(parcel, 1, 4);
      parcel.writeInt(versionCode);
      AppConfig.writeString(parcel, 2, this.zzb, false);
      AppConfig.endObject(parcel, start);
   }
}
