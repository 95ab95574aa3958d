package app.ui

import com.teltavik.helper.component.AppLaunchUI
import kotlinx.coroutines.CoroutineScope

/** The guest login of a first start, run off the main thread by LaunchFirstLoginPage. */
class AppLaunchIoBlock(private val ui: AppLaunchUI) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SplashLoginCoroutine(ui).start()
    }
}
