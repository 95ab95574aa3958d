package app.credential

import android.os.IInterface

/** The Block Store binder interface that BlockstoreProxy (client side) and BlockstoreServiceBase (service side) stand for. */
interface BlockstoreApi : IInterface
