/*
 * Turns the result of one payment state check into updates of PaymentStateStore's saved list and
 * retry counter, plus a Boolean for the optional callback. A true result resolves the pending
 * state, refreshes account info and reports true. A false result keeps the state saved and
 * schedules a delayed task, up to ten times, then reports false, drops the state and restores the
 * next saved one. Null results and failures reset the counter and report false.
 */
package com.teltavik.helper.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.teltavik.helper.client.request.PaymentRequest;
import com.teltavik.helper.client.request.UiHelper;

import callback.RefreshAccountCallback;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PaymentStateChecker implements PaymentRequest.OnCheckState {
    public final Function1 callback;

    public PaymentStateChecker(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void checkFailed(String message) {
        // Failure resets the shared counter so a later check starts a fresh retry sequence.
        PaymentStateStore.retryCount.set(0);
        // The message is toasted unless it is empty or StringsKt.contains finds it against
        // "IOException: Canceled".
        if (!TextUtils.isEmpty(message) && (message == null || !StringsKt.contains(message, "IOException: Canceled", false))) {
            UiHelper.showToastOnUi(message);
        }
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
        }
    }

    @Override
    public final void checkSuccess(Boolean bool) {
        Function1 function1 = this.callback;
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            // true removes pendingState from the saved list. false adds it if absent, so an
            // unresolved state stays saved until a later true or the retry limit.
            PaymentStateStore.updateSavedState(PaymentStateStore.pendingState, booleanValue);
            if (booleanValue) {
                PaymentStateStore.retryCount.set(0);
                Activity topActivity = ActivityUtils.getTopActivity();
                // A top activity that is not a LifecycleOwner leaves the request with a null
                // owner.
                LifecycleOwner lifecycleOwner = topActivity instanceof LifecycleOwner ? (LifecycleOwner) topActivity : null;
                PaymentRequest paymentRequest = PaymentStateStore.paymentRequest;
                paymentRequest.setLifecycleOwner(lifecycleOwner);
                paymentRequest.refreshAccInfo(paymentRequest.getLifecycleOwner(), new RefreshAccountCallback(14));
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                    return;
                }
                return;
            }
            AtomicInteger atomicInteger = PaymentStateStore.retryCount;
            // The counter climbs from 0 to 10 over ten false results, and each scheduling a task 2
            // s later. The next false result, with the counter at 10, reports false, resets the
            // counter, removes the state and restores the first state still saved.
            if (atomicInteger.get() >= 10) {
                if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                }
                atomicInteger.set(0);
                PaymentStateStore.updateSavedState(PaymentStateStore.pendingState, true);
                PaymentStateStore.restorePendingPayment();
                return;
            }
            atomicInteger.addAndGet(1);
            ThreadUtils.runOnUiThreadDelayed(new androidx.compose.material.ripple.a_2(function1, 12), 2000L);
            return;
        }
        PaymentStateStore.retryCount.set(0);
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
        }
    }
}
