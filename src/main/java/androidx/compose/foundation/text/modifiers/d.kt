package androidx.compose.foundation.text.modifiers

import android.app.Activity
import android.content.Intent
import com.teltavik.helper.component.ResetPwdConversationUI

/**
 * The app's zero-argument lambdas that capture one screen; kind picks the body (a shared
 * index-switched class, as its callers construct it: d(owner, kind)).
 */
class d<T>(private val owner: Any, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        // EmailAppActivity: "Forgot Password?" opens the reset-password conversation.
        18 -> {
            val activity = owner as Activity
            activity.startActivity(Intent(activity, ResetPwdConversationUI::class.java))
        }
        // TermServiceUI: whether the page was opened for a signed-in user (gates "Delete account").
        20 -> (owner as Activity).intent?.getBooleanExtra("IS_LOGIN_PARAM_FLAG", false) ?: false
        // ViaComposeUIView: the close button hides the banner.
        21 -> { (owner as android.view.View).visibility = android.view.View.GONE }
        else -> throw IllegalArgumentException("d: no lambda $kind")
    } as T
}
