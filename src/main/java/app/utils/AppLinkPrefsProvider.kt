/*
 * Hands out, on each call, the private SharedPreferences file for app link data, read from the
 * Facebook SDK's application context through one shared INSTANCE.
 */
package app.utils

import android.content.SharedPreferences
import com.facebook.FacebookSdk
import kotlin.jvm.internal.Lambda

class AppLinkPrefsProvider : Lambda<SharedPreferences>(0), () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        return FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.APPLINK_INFO", 0)
    }

    companion object {
        @JvmField
        val INSTANCE = AppLinkPrefsProvider()
    }
}
