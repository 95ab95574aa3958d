/*
 * Receives a FragmentActivity before a request manager is looked up for it.
 */
package talsatix;

import androidx.fragment.app.FragmentActivity;

public interface FragmentAttachListener {
    void attach(FragmentActivity fragmentActivity);
}
