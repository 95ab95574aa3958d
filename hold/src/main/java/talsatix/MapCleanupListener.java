/*
 * On destroy, removes the request manager entry keyed by its lifecycle from a LifecycleManagerMap,
 * so later lookups for that lifecycle find nothing and build a fresh manager. Start and stop are
 * ignored.
 */
package talsatix;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

import appstate.LifecycleManagerMap;

public final class MapCleanupListener implements LifecycleListener {

    /**
     * The map whose managers entry is removed.
     */
    public final LifecycleManagerMap owner;
    /**
     * The key of the entry to remove.
     */
    public final Lifecycle lifecycle;

    public MapCleanupListener(LifecycleManagerMap lifecycleManagerMap, Lifecycle lifecycle) {
        this.owner = lifecycleManagerMap;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onDestroy() {
        ((HashMap) this.owner.managers).remove(this.lifecycle);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
