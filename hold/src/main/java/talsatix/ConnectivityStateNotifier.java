/*
 * Passes a connectivity change on to every listener in the registry, on the main thread.
 */
package talsatix;

import java.util.ArrayList;
import java.util.HashSet;

import util.Util;

public final class ConnectivityStateNotifier implements ToastUtils {
    public final ConnectivityRegistry registry;

    public ConnectivityStateNotifier(ConnectivityRegistry connectivityRegistry) {
        this.registry = connectivityRegistry;
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Fails fast when called off the main thread.
        Util.assertMainThread();
        ArrayList arrayList;
        synchronized (this.registry) {
            // The listeners are copied while holding the registry lock and notified after it is
            // released. Listeners can then join or leave the set during dispatch, and no callback
            // runs while the lock is held.
            arrayList = new ArrayList((HashSet) this.registry.listeners);
        }
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            ((ToastUtils) obj).onConnectivityChanged(isConnected);
        }
    }
}
