/*
 * Asks Credential Manager to clear the app's credential state, swallowing any exception so the
 * sign-out flow carries on.
 */
package com.teltavik.helper.utils

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import com.blankj.utilcode.util.Utils

internal suspend fun ClearCredentialsTask() {
    try {
        val credentialManager = CredentialManager.create(Utils.getApp())
        val request = ClearCredentialStateRequest()
        credentialManager.clearCredentialState(request)
    } catch (t: Exception) {
    }
}
