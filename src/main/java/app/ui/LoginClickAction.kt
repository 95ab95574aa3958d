/*
 * Handles a login-screen click according to an integer type: 0 opens the email screen, 1 starts
 * Google ID sign-in through Credential Manager, 2 flips the activity's inProgress flag, 3 runs a
 * visitor login, and any other value finishes the activity. Google sign-in first checks that Play
 * services are available and shows a toast if they are not. Otherwise it builds a credential
 * request, stores a new CredentialManager on the activity, and only then launches
 * credentialLoginCoroutine in the activity's scope.
 */
package app.ui

import android.content.Intent
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.teltavik.helper.R
import com.teltavik.helper.client.request.LoginRequest
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.EmailAppActivity
import com.teltavik.helper.component.LoginActivity
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.launch

class LoginClickAction(private val activity: LoginActivity, private val type: Int) : Function0<Unit> {
    override fun invoke() {
        with(activity) {

            // Any type outside 0 to 3, negatives included, falls through to the else branch and
            // closes the activity.
            when (type) {


                0 -> {

                    activity.startActivity(
                        Intent(
                            activity,
                            EmailAppActivity::class.java
                        )
                    )
                }

                // The availability check is made against the client library's own version code, so
                // the sign-in request is never built on a device that fails it.
                1 -> {

                    when {
                        // a non-zero result means the check failed
                        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                            activity,
                            GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                        ) != 0 -> {

                            // cancellation messages are not shown
                            if (!"Your device not install Google Service".contains("IOException: Canceled")) {
                                UiHelper.showToastOnUi("Your device not install Google Service")
                            }
                        }

                        else -> {

                            // GetGoogleIdOption needs the server client ID, which is read from the
                            // default_web_client_id string resource, so the returned ID token is
                            // issued for that client.
                            val serverClientId = getString(R.string.default_web_client_id)

                            val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
                                .setServerClientId(serverClientId)
                                .build()

                            val request: GetCredentialRequest = GetCredentialRequest.Builder()
                                .addCredentialOption(googleIdOption)
                                .build()

                            // This is assigned before the launch below, so it is already set when
                            // credentialLoginCoroutine starts; each type-1 click replaces the
                            // previous instance.
                            activity.credentialManager = CredentialManager.create(activity)

                            // scope is resolved on the activity through with(activity); launch
                            // returns at once, so the click handler does not wait for the
                            // credential request.
                            scope.launch {
                                credentialLoginCoroutine(
                                    activity,
                                    request
                                )
                            }
                        }
                    }
                }

                // This toggles instead of setting a value, so two type-2 clicks in a row restore
                // the original state.
                2 -> {
                    inProgress.value = !inProgress.value
                }

                // A new LoginRequest is built for each click, and its callback receives the
                // activity.
                3 -> {
                    LoginRequest(activity).onVisitorLogin(
                        LoginVisitorsCallback(
                            activity
                        )
                    )
                }

                else -> finish()
            }
        }

    }
}
