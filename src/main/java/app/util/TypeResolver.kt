package app.util

import android.content.Context
import android.content.Intent
import com.teltavik.helper.component.BuyComposeActivity

/** Opens the coin store when a balance is too low. */
object TypeResolver {
    @JvmStatic
    fun openBuyPage(context: Context) {
        context.startActivity(Intent(context, BuyComposeActivity::class.java))
    }
}
