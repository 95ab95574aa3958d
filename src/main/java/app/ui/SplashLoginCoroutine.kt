/*
 * Waits one second, then starts a visitor login whose result is handled by LoginVisitorCallback.
 */
package app.ui

import com.teltavik.helper.client.request.LoginRequest
import com.teltavik.helper.component.AppLaunchUI

import kotlinx.coroutines.delay

class SplashLoginCoroutine(private val ui: AppLaunchUI) {
    suspend fun start() {
        delay(1000L)
        (LoginRequest(ui)).onVisitorLogin(LoginVisitorCallback(ui))
    }
}
