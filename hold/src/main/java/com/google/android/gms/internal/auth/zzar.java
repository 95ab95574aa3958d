/*
 * Rebuilds a zzaq from a parcel by reading field headers until the object's end position: field 1
 * gives the version, field 2 the name, and any other field is skipped so extra fields don't break
 * parsing.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import y.CoverLoader;

public final class zzar implements Parcelable.Creator<zzaq> {
   @Override
   public final zzaq createFromParcel(Parcel parcel) {
      int end = CoverLoader.readHeaderEnd(parcel);
      String value = null;
      int version = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits of the header, which hold the field id.
         switch ((char)header) {
            case 1:
               version = CoverLoader.readInt(parcel, header);
               break;
            case 2:
               value = CoverLoader.readString(parcel, header);
               break;
            default:
               CoverLoader.skipField(parcel, header);
         }
      }

      // Checks the read position landed exactly on the object's end.
      CoverLoader.ensureAtEnd(parcel, end);
      return new zzaq(version, value);
   }

   @Override
   public final zzaq[] newArray(int size) {
      return new zzaq[size];
   }
}
