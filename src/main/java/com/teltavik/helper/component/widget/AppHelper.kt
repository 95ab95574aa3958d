package com.teltavik.helper.component.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Event bus between the views inside the reader's page list and the screen that shows them: a view
 * posts on the main thread, every screen observing at that time receives the event at once, and a
 * screen stops observing when it is destroyed.
 */
class AppHelper private constructor() {
    fun interface Listener {
        fun onEvent(code: Int, data: Any?, extra: Int)
    }

    private val listeners = ArrayList<Listener>()

    fun postEvent(code: Int, data: Any?, extra: Int = 0) {
        listeners.toList().forEach { it.onEvent(code, data, extra) }
    }

    fun observe(owner: LifecycleOwner, listener: Listener) {
        listeners.add(listener)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.remove(listener)
            }
        })
    }

    companion object {
        @JvmStatic
        val instance = AppHelper()
    }
}
