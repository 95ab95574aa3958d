/*
 * Maps a button index to an action: 0 and 1 open list screens, 2 starts the lazy state and a
 * background purchase sync, 3 and 4 build request objects, and any other index returns an
 * unstarted rotation animator.
 */
package app.ui

import android.animation.ObjectAnimator
import android.content.Intent

import com.teltavik.helper.client.request.LocalAlarmRequest
import com.teltavik.helper.client.request.ProductResultRequest
import com.teltavik.helper.component.BuyComposeActivity
import com.teltavik.helper.component.BuyInfoBoListActivity
import com.teltavik.helper.component.BuyInfoCoListActivity
import com.teltavik.helper.utils.PurchaseSyncTask
import com.teltavik.helper.utils.BillingManager

import kotlinx.coroutines.launch

@Suppress("unused")
class BuyScreenAction(private val activity: BuyComposeActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> activity.startActivity(Intent(activity, BuyInfoCoListActivity::class.java))
            1 -> activity.startActivity(Intent(activity, BuyInfoBoListActivity::class.java))
            2 -> {
                activity.lazyState.value.start()
                BillingManager.instance.launch { PurchaseSyncTask() }
                // Returned so this branch yields Unit rather than the launched Job.
                Unit
            }
            3 -> ProductResultRequest(activity)
            4 -> LocalAlarmRequest(activity)
            else -> ObjectAnimator.ofFloat(activity.rotationAngle, "value", 0F, 360F).apply { duration = 600 }
        }
    }
}
