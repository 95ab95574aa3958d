/*
 * Moves ClearCredentialsTask onto the IO dispatcher, off the caller's main-thread scope.
 */
package com.teltavik.helper.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClearCredentialsLauncher(){
    withContext(Dispatchers.IO) {
        ClearCredentialsTask()
    }
}
