/*
 * Receives framework network events and moves them to the main thread. It posts a ConnectivityTask
 * carrying this callback and true when a network becomes available, or false when it is lost, to
 * the UI thread handler.
 */
package talsatix;

import android.net.ConnectivityManager;
import android.net.Network;

import connectivity.ConnectivityTask;

import network.NetworkStateMonitor;

import util.Util;

public final class ConnectivityNetworkCallback extends ConnectivityManager.NetworkCallback {
    /**
     * The monitor whose state the posted tasks act on.
     */
    public final NetworkStateMonitor connectivityState;

    public ConnectivityNetworkCallback(NetworkStateMonitor monitor) {
        this.connectivityState = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        Util.getUiThreadHandler().post(new ConnectivityTask(this, true));
    }

    @Override
    public void onLost(Network network) {
        Util.getUiThreadHandler().post(new ConnectivityTask(this, false));
    }
}
