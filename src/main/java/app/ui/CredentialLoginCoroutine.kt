/*
 * Fetches a stored credential for the login activity and passes the result to the activity, or
 * asks for a Google credential when none is available.
 */
package app.ui

import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.NoCredentialException
import kotlin.coroutines.cancellation.CancellationException
import com.teltavik.helper.component.LoginActivity

suspend fun credentialLoginCoroutine(activity: LoginActivity, request: GetCredentialRequest) {
    try {
        val credentialResult = activity.credentialManager?.getCredential(activity, request)
        activity.handleCredentialResponse(credentialResult)
    } catch (e: NoCredentialException) {
        LoginActivity.requestGoogleCredential(activity)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine can still be cancelled, instead of the general
        // handler below swallowing it.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
