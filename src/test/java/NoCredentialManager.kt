import android.content.Context
import android.credentials.ClearCredentialStateRequest
import android.credentials.ClearCredentialStateException
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

/**
 * Stand-in for the device's Credential Manager service, which Robolectric does not have (its calls
 * never answer): this device holds no account, so a sign-in request ends in "no credential" and
 * clearing the state succeeds.
 */
@Implements(android.credentials.CredentialManager::class, minSdk = 34)
class NoCredentialManager {
    @Implementation
    fun getCredential(context: Context, request: GetCredentialRequest, cancel: CancellationSignal?, executor: Executor,
                      callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>) {
        executor.execute { callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "no account on this device")) }
    }

    @Implementation
    fun clearCredentialState(request: ClearCredentialStateRequest, cancel: CancellationSignal?, executor: Executor,
                             callback: OutcomeReceiver<Void, ClearCredentialStateException>) {
        executor.execute { callback.onResult(null) }
    }
}
