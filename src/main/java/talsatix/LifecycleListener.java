/*
 * The three callbacks a lifecycle sends: start, stop and destroy.
 */
package talsatix;

public interface LifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();
}
