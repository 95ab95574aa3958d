package androidx.compose.foundation.contextmenu

import com.teltavik.helper.component.ProgressUIActivity

/**
 * The app's one-argument lambdas that capture one screen; kind picks the body (a shared
 * index-switched class, as its callers construct it: c(owner, kind)).
 */
class c(private val owner: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // ProgressUIActivity: the first recommendations arrive and are kept for the next screen.
            21 -> (owner as ProgressUIActivity).items.addAll(p1 as List<Any>)
            else -> throw IllegalArgumentException("c: no lambda $kind")
        }
    }
}
