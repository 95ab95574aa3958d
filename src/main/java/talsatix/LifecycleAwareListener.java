/*
 * A LifecycleListener subtype that adds no methods of its own.
 */
package talsatix;

public interface LifecycleAwareListener extends LifecycleListener {
}
