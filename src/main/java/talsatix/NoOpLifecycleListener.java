/*
 * A LifecycleAwareListener whose three callbacks all do nothing.
 */
package talsatix;

public final class NoOpLifecycleListener implements LifecycleAwareListener {
    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
