/*
 * Suspending block that moves an AppLaunchUI's launch initialisation onto the IO dispatcher and
 * suspends until AppLaunchInitSuspend finishes there.
 */
package app.ui

import com.teltavik.helper.component.AppLaunchUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppLaunchCoroutine(
    val context: AppLaunchUI
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //在IO线程执行启动初始化
        withContext(Dispatchers.IO, AppLaunchInitSuspend(context))
    }

}
