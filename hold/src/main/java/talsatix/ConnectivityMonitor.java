/*
 * Hooks a request manager's connectivity listener into a shared ConnectivityRegistry on lifecycle
 * events. onStart adds the listener to the registry's set and, while no framework callback is
 * registered, records whether a network is active and registers the default network callback.
 * onStop removes the listener and unregisters the callback once the set is empty and a callback is
 * registered. Every read and write of registry state happens while holding the registry's monitor,
 * so monitors on different threads see one consistent set and flag.
 */
package talsatix;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bumptech.glide.RequestManagerConnectivityListener;

import java.util.HashSet;

import network.NetworkStateMonitor;

import supplier.LazySupplier;

public final class ConnectivityMonitor implements LifecycleAwareListener {
    public final Context appContext;
    public final RequestManagerConnectivityListener requestManager;

    public ConnectivityMonitor(Context context, RequestManagerConnectivityListener requestManager) {
        // Only the application context is kept, so the monitor holds no reference to the context
        // it was built with.
        this.appContext = context.getApplicationContext();
        this.requestManager = requestManager;
    }

    /**
     * Nothing to release here; the callback is unregistered in onStop.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.appContext);
        RequestManagerConnectivityListener requestManager2 = this.requestManager;
        synchronized (registry) {
            HashSet hashSet = (HashSet) registry.listeners;
            hashSet.add(requestManager2);
            // Guarded by isRegistered, so across all monitors only a start made while no callback
            // is registered registers one.
            if (!registry.isRegistered && !hashSet.isEmpty()) {
                NetworkStateMonitor monitor = (NetworkStateMonitor) registry.frameworkMonitor;
                Object supplier = monitor.connectivityManager;
                boolean registered = true;
                // Gives isConnected a starting value before the first callback arrives: true
                // exactly when getActiveNetwork returns a network.
                monitor.isConnected = ((ConnectivityManager) ((LazySupplier) supplier).get()).getActiveNetwork() != null;
                try {
                    ((ConnectivityManager) ((LazySupplier) monitor.connectivityManager).get()).registerDefaultNetworkCallback((ConnectivityNetworkCallback) monitor.networkCallback);
                } catch (RuntimeException e) {
                    // When registration throws, isRegistered stays false, so a later onStart tries
                    // to register again.
                    registered = false;
                }
                registry.isRegistered = registered;
            }
        }
    }

    @Override
    public void onStop() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.appContext);
        RequestManagerConnectivityListener requestManager2 = this.requestManager;
        synchronized (registry) {
            ((HashSet) registry.listeners).remove(requestManager2);
            // With two monitors started and one stopped, the set still holds one listener, so the
            // callback stays registered.
            if (registry.isRegistered && ((HashSet) registry.listeners).isEmpty()) {
                NetworkStateMonitor monitor = (NetworkStateMonitor) registry.frameworkMonitor;
                ((ConnectivityManager) ((LazySupplier) monitor.connectivityManager).get()).unregisterNetworkCallback((ConnectivityNetworkCallback) monitor.networkCallback);
                registry.isRegistered = false;
            }
        }
    }
}
