/*
 * Abstract BlockstoreApi base over zzb whose constructor passes null to zzb; DEFAULT_VALUE is the
 * constant 0.
 */
package app.credential;

import com.google.android.gms.internal.auth_blockstore.zzb;

public abstract class BlockstoreServiceBase extends zzb implements BlockstoreApi {
    public static final int DEFAULT_VALUE = 0;

    protected BlockstoreServiceBase() {
        super(null);
    }
}
