/*
 * Passes the binder and the string unchanged to zza's constructor and types the result as a
 * BlockstoreApi.
 */
package app.credential;

import android.os.IBinder;

import com.google.android.gms.internal.auth_blockstore.zza;

public final class BlockstoreProxy extends zza implements BlockstoreApi {
    public BlockstoreProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
