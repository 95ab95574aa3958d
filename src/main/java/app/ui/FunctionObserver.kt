/*
 * Wraps one of four handler types as a LiveData Observer, recording the type in kind so onChanged
 * and getFunctionDelegate can cast back to it. Equality and hashCode follow the wrapped handler,
 * so two wrappers of the same handler are equal.
 */
package app.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver private constructor(private val kind: Int, private val function: Any) : Observer<Any?>,
    FunctionAdapter {
    constructor(function: BuyComposeListBuilder) : this(0, function)
    constructor(function: BuyDialogLambda) : this(1, function)
    constructor(function: MultiUnlockDialogHandler) : this(2, function)
    constructor(function: PaymentDialogLambda) : this(3, function)
    /**
     * Matches any observer that also exposes a function delegate, not only another
     * FunctionObserver.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            function == other.getFunctionDelegate()
    }
    /**
     * Kinds 0 to 2 map to fixed types; every other kind falls to PaymentDialogLambda, which the
     * private constructors limit to kind 3.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> function as BuyComposeListBuilder
        1 -> function as BuyDialogLambda
        2 -> function as MultiUnlockDialogHandler
        else -> function as PaymentDialogLambda
    }
    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> (function as BuyComposeListBuilder)(value)
            1 -> (function as BuyDialogLambda)(value)
            2 -> (function as MultiUnlockDialogHandler)(value)
            else -> (function as PaymentDialogLambda)(value)
        }
    }

}
