/*
 * Suspends the caller while loadStartupData runs for this activity on the IO dispatcher.
 */
package com.teltavik.helper.utils

import androidx.activity.ComponentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程执行页面启动任务。
 */
suspend fun ComponentActivity.startActivityCoroutine() {
    withContext(Dispatchers.IO) {
        loadStartupData(this@startActivityCoroutine)
    }
}
