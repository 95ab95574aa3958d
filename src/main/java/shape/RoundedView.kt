package shape

import android.view.View

/**
 * A view that clips itself and its children to rounded corners (com.mivavik.fast.view.rounded).
 * _temporarilyConfig, when set, is drawn in place of _config.
 */
interface RoundedView {
    var _config: RadiusState
    var _temporarilyConfig: RadiusState?

    val defaultDrawOffset: Float
        get() = 0f

    val enableRoundedRadius: Boolean
        get() = true

    val roundedView: View?
}
