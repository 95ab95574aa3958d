/*
 * Connects an androidx Lifecycle to plain LifecycleListener objects. The set adds itself as an
 * observer when built and forwards start, stop and destroy events to each listener. On destroy it
 * removes itself as an observer. Each dispatch walks the list returned by Util.getSnapshot instead
 * of the set itself.
 */
package talsatix;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.HashSet;

import util.Util;

public final class LifecycleListenerSet implements LifecycleListenerRegistry, LifecycleObserver {
    /**
     * A HashSet, so adding one listener twice keeps a single entry, though each add still replays
     * the state.
     */
    public final HashSet<LifecycleListener> listeners = new HashSet<>();
    public final Lifecycle lifecycle;

    public LifecycleListenerSet(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // Events reach this set from construction on.
        lifecycle.addObserver(this);
    }

    @Override
    public void removeListener(LifecycleListener lifecycleListener) {
        this.listeners.remove(lifecycleListener);
    }

    @Override
    public void addListener(LifecycleListener lifecycleListener) {
        this.listeners.add(lifecycleListener);
        // Replays the current state to a listener that joins late. DESTROYED gives onDestroy,
        // STARTED or RESUMED gives onStart, and INITIALIZED or CREATED gives onStop.
        if (this.lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleListener.onDestroy();
        } else if (this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleListener.onStart();
        } else {
            lifecycleListener.onStop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) Util.getSnapshot(this.listeners)) {
            listener.onDestroy();
        }
        // Detaches after the listeners are told, so this set gets no further events.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull LifecycleOwner lifecycleOwner) {
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) Util.getSnapshot(this.listeners)) {
            listener.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NonNull LifecycleOwner lifecycleOwner) {
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) Util.getSnapshot(this.listeners)) {
            listener.onStop();
        }
    }
}
