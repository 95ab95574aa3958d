/*
 * Saved state for resuming LoginActivity.requestGoogleCredential. It records the value it was
 * resumed with, marks the state, and calls the request again, passing itself as the continuation.
 */
package app.ui

import com.teltavik.helper.component.LoginActivity
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoginContinuation(
    val loginActivity: LoginActivity,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    // Keeps the activity across suspension points
    var savedActivity: LoginActivity? = null
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so the lower bits of the state stay as
        // they were.
        this.state = state or Int.MIN_VALUE
        return loginActivity.requestGoogleCredential(this)
    }
}
