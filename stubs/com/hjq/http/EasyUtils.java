/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.body.CustomTypeRequestBody;
import com.hjq.http.body.ProgressMonitorRequestBody;
import com.hjq.http.model.ThreadSchedulers;

import okhttp3.RequestBody;

public final class EasyUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private EasyUtils() {
    }

    /** The body under any wrappers. */
    public static RequestBody findRealRequestBody(RequestBody body) {
        while (true) {
            if (body instanceof ProgressMonitorRequestBody) {
                body = ((ProgressMonitorRequestBody) body).getRequestBody();
            } else if (body instanceof CustomTypeRequestBody) {
                body = ((CustomTypeRequestBody) body).getRequestBody();
            } else {
                return body;
            }
        }
    }

    /** True while the owner can still take callbacks: none given, or not yet destroyed. */
    public static boolean isLifecycleActive(LifecycleOwner owner) {
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    /**
     * Runs a callback on the main thread (or here, for IO), and drops it once the owner is
     * destroyed.
     */
    public static void deliver(ThreadSchedulers schedulers, LifecycleOwner owner, Runnable callback) {
        Runnable guarded = () -> {
            if (isLifecycleActive(owner)) {
                callback.run();
            }
        };
        if (schedulers == ThreadSchedulers.IO) {
            guarded.run();
        } else {
            MAIN_HANDLER.post(guarded);
        }
    }
}
