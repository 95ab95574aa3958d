/*
 * Runs a park-state check on the shared payment request in PaymentStateStore, and
 * PaymentStateChecker passes the result to the given callback.
 */
package com.teltavik.helper.utils

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.teltavik.helper.client.request.PaymentRequest

/**
 * 检查支付请求的 park 状态
 */
class PaymentParkStateChecker(private val callback: (data: Any?) -> Unit) {

  suspend fun check() {
    PaymentStateStore.paymentRequest.apply {
      // as? gives null when the top activity is not a LifecycleOwner, and the owner is set before
      // checkParkState runs.
      setLifecycleOwner(ActivityUtils.getTopActivity() as? LifecycleOwner)
      checkParkState(
          PaymentStateStore.pendingState,
          PaymentStateChecker(callback)
      )
    }
  }
}
