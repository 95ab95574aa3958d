/*
 * LoginResponseCallback launches this coroutine body, which suspends while AppLaunchIoBlock runs
 * for the launch screen on the IO dispatcher.
 */
package app.ui

import com.teltavik.helper.component.AppLaunchUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchFirstLoginPage(
    private val callback: AppLaunchUI
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, AppLaunchIoBlock(callback))
    }

}
