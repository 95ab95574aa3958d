/*
 * Base dialog fragment whose subclasses provide an ImmersiveDialogConfig and a content layout id.
 * A helper built from that config creates the content view in onCreateView, and then receives the
 * dialog's window in onViewCreated.
 */
package com.mivavik.fast.immersive

import config.ImmersiveDialogConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

abstract class ImmersiveDialog : DialogFragment() {

    /**
     * Lazy, so the abstract getImmersiveConfig is first called when the view is created, not while
     * this base class is being constructed before subclass state exists.
     */
    private val controller = lazy { getImmersiveConfig().helper(this) }

    abstract fun getImmersiveConfig(): ImmersiveDialogConfig

    abstract fun getContentLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The helper inflates the content layout without attaching it to a parent
        return controller.value.onCreateView(this, inflater, getContentLayoutId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is null when the fragment has no dialog, and the helper receives that null as
        // is.
        controller.value.onViewCreated(dialog?.window)
    }
}
