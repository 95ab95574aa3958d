/*
 * A function object with two roles picked by kind: kind 0 takes a Boolean and, when it is true,
 * reloads data and launches DelayedAccountRefresh on a new MainScope; any other kind takes a
 * LazyListScope and emits one item per product, each drawn by OnBindLinearItemView.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope

import com.teltavik.helper.component.BuyComposeActivity

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BuyComposeListBuilder(
    private val activity: BuyComposeActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val activity = activity
        when (kind) {
            0 -> {
                val flag = value as Boolean
                // A false value does nothing.
                if (flag) {
                    activity.loadData(false)
                    val cs = MainScope()
                    cs.launch(block = DelayedAccountRefresh(activity))
                }
            }
            else -> {
                val scope = value as LazyListScope
                val list = activity.productList
                scope.items(list.size, null, ListIndexLambda(list, 7)) { activity.OnBindLinearItemView(list[it]) }
            }
        }
        return Unit
    }
}
