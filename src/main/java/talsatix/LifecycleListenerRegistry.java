/*
 * Adds and removes LifecycleListener instances that receive lifecycle callbacks.
 */
package talsatix;

public interface LifecycleListenerRegistry {
    void addListener(LifecycleListener lifecycleListener);

    void removeListener(LifecycleListener lifecycleListener);
}
