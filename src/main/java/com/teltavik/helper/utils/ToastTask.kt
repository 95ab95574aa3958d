package com.teltavik.helper.utils

import android.widget.Toast
import com.blankj.utilcode.util.Utils

/** Shows [message] as a toast of [duration] (Toast.LENGTH_SHORT or LENGTH_LONG); run it on the UI thread. */
class ToastTask(private val message: String?, private val duration: Int) : Runnable {
    override fun run() {
        Toast.makeText(Utils.getApp(), message, duration).show()
    }
}
