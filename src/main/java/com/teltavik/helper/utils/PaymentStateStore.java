/*
 * Static state shared with PaymentStateChecker: a main-thread coroutine scope, one PaymentRequest,
 * the state being checked and a retry counter. Unresolved states persist in SPUtils under
 * PARK_OR_STATE as a JSON list of strings. checkPendingPayment saves the current state there
 * before launching its check, and restorePendingPayment reloads the first saved entry and checks
 * it.
 */
package com.teltavik.helper.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.helper.client.request.PaymentRequest;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public final class PaymentStateStore {
    /**
     * MainScope launches coroutines on the main dispatcher; nothing here cancels it.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public static final PaymentRequest paymentRequest = new PaymentRequest();
    public static String pendingState = "";
    public static final AtomicInteger retryCount = new AtomicInteger(0);

    public static void restorePendingPayment() {
        String string = SPUtils.getInstance().getString("PARK_OR_STATE", "");
        // An empty stored string gives an empty list without parsing. When entries exist, the
        // first becomes pendingState and is checked with no callback.
        Object fromJson = TextUtils.isEmpty(string) ? new ArrayList() : GsonUtils.fromJson(string, GsonUtils.getListType(String.class));
        List list = (List) fromJson;
        if (list == null || list.isEmpty()) {
            return;
        }
        pendingState = (String) list.get(0);
        checkPendingPayment(null);
    }

    // Pending states are kept as a JSON list; resolved removes the state, otherwise it is added once
    public static void updateSavedState(String state, boolean resolved) {
        String string = SPUtils.getInstance().getString("PARK_OR_STATE", "");
        ArrayList arrayList = (ArrayList) GsonUtils.fromJson(string, GsonUtils.getListType(String.class));
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        // Example: with [a] saved, (b, false) gives [a, b], (a, false) leaves [a], and (a, true)
        // gives []. A null parse result counts as an empty list.
        int indexOf = !arrayList.isEmpty() ? arrayList.indexOf(state) : -1;
        if (resolved) {
            if (indexOf >= 0) {
                arrayList.remove(indexOf);
            }
        } else if (indexOf < 0) {
            arrayList.add(state);
        }
        SPUtils.getInstance().put("PARK_OR_STATE", GsonUtils.toJson(arrayList));
    }

    public static void checkPendingPayment(Function1 function1) {
        // With no pending state, the callback gets false at once and nothing is saved or launched.
        if (TextUtils.isEmpty(pendingState)) {
            if (function1 != null) {
                function1.invoke(Boolean.FALSE);
                return;
            }
            return;
        }
        updateSavedState(pendingState, false);
        // A null callback is replaced by one that returns null, so PaymentParkStateChecker always
        // receives a function.
        PaymentParkStateChecker paymentParkStateChecker = new PaymentParkStateChecker(function1 == null ? it -> null : function1);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> paymentParkStateChecker.check((kotlin.coroutines.Continuation) c));
    }
}
