/*
 * Packs many unrelated background steps into one Runnable. Each constructor records an int kind
 * plus a payload and a target, and run() switches on kind, casts both operands to the types that
 * branch expects and performs one step. The typed constructors fix the kind from their argument
 * types, while the two int-taking constructors let the caller pick any kind, so a kind that does
 * not match its operand types shows up only as a ClassCastException inside run(). Kinds 24 to 28
 * and the default branch drive task continuations and listener callbacks, kind 11 runs the long
 * initializeMeasurement sequence, and kind 8 rewrites payload while it drains a queue and may
 * resubmit itself. toString has a custom form only for kind 0.
 */
package app.measurement.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.a0_2;
import com.google.android.gms.common.api.internal.a1_2;
import com.google.android.gms.common.api.internal.b0_2;
import com.google.android.gms.common.api.internal.f0_2;
import com.google.android.gms.common.api.internal.h;
import com.google.android.gms.common.api.internal.k;
import com.google.android.gms.common.api.internal.m;
import com.google.android.gms.common.api.internal.x0_2;
import com.google.android.gms.common.api.internal.zabx;
import com.google.android.gms.common.internal.h0_2;
import com.google.android.gms.common.internal.n_2;
import com.google.android.gms.common.internal.v;
import com.google.android.gms.common.internal.z_2;
import com.google.android.gms.internal.base.zao;
import com.google.android.gms.internal.measurement.zzbq;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzw;
import com.google.android.gms.tasks.RuntimeExecutionException;

import f6.i;
import f6.x_2;

import i0.e_2;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import app.listener2.a3;
import app.listener2.a4_2;
import app.listener2.b2_2;
import app.listener2.c2_2;
import app.listener2.d1_2;
import app.listener2.d2_2;
import app.listener2.e1;
import app.listener2.e2_2;
import app.listener2.f1;
import app.listener2.g;
import app.listener2.g0_2;
import app.listener2.g2_2;
import app.listener2.i2_2;
import app.listener2.i3_2;
import app.listener2.j0_2;
import app.listener2.l3_2;
import app.listener2.m1_2;
import app.listener2.m3_2;
import app.listener2.n3_2;
import app.listener2.n4_2;
import app.listener2.o;
import app.listener2.o0;
import app.listener2.o1_2;
import app.listener2.p;
import app.listener2.q;
import app.listener2.q0;
import app.listener2.q3_2;
import app.listener2.r2_2;
import app.listener2.s2_2;
import app.listener2.s4_2;
import app.listener2.u0;
import app.listener2.u4_2;
import app.listener2.v0_2;
import app.listener2.w0_2;
import app.listener2.w1_2;
import app.listener2.w3_2;
import app.listener2.x2_2;
import app.listener2.y1_2;
import app.listener2.z1_2;

import s4.j;
import s4.l;

import appstate.u;

import u3.f;

public final class MeasurementRunnable implements Runnable {
    /**
     * Picks the branch in run() and toString(). Cases 0 to 28 are listed explicitly, and any other
     * value, such as 29, falls into the default continuation branch.
     */
    public final int kind;
    /**
     * Not final because kind 8 replaces it with each next queued task, so a resubmitted instance
     * resumes with the task that has not run yet.
     */
    public Object payload;
    /**
     * Second operand of the step. Several kinds use it as the object acted on and others as the
     * argument, so its role depends on kind.
     */
    public final Object target;

    /**
     * Kind 16: the payload becomes the event interceptor on the host's frontend when run()
     * executes, not at construction.
     */
    public MeasurementRunnable(AppMeasurementDynamiteService host, a0_2 payload) {
        this.kind = 16;
        this.payload = payload;
        Objects.requireNonNull(host);
        this.target = host;
    }

    /**
     * Kind 10: target is the connection that supplies the package name, and payload is the service
     * that is queried with it.
     */
    public MeasurementRunnable(e2.d host, zzbq payload, e2.d d) {
        this.kind = 10;
        this.payload = payload;
        Objects.requireNonNull(host);
        this.target = host;
    }

    /**
     * Kind 9: the payload is driven first and the host's pending marker is consumed afterwards;
     * see case 9 in run().
     */
    public MeasurementRunnable(o host, y1_2 payload) {
        this.kind = 9;
        this.payload = payload;
        Objects.requireNonNull(host);
        this.target = host;
    }

    /**
     * Kind 11: target is the object initialized by initializeMeasurement, and payload carries the
     * init parameters read there.
     */
    public MeasurementRunnable(o1_2 host, g2_2 payload) {
        this.kind = 11;
        this.payload = payload;
        Objects.requireNonNull(host);
        this.target = host;
    }

    public MeasurementRunnable(w1_2 host, p4.e_2 payload) {
        this.kind = 12;
        this.payload = payload;
        Objects.requireNonNull(host);
        this.target = host;
    }

    /**
     * Kinds 13, 14 and 15 share the s2_2 host type and differ only in the payload type, which
     * selects the constructor overload and therefore the kind.
     */
    public MeasurementRunnable(s2_2 host, zzcu payload) {
        this.kind = 13;
        this.payload = payload;
        Objects.requireNonNull(host);
        this.target = host;
    }

    public MeasurementRunnable(s2_2 host, Boolean payload) {
        this.kind = 14;
        this.payload = payload;
        Objects.requireNonNull(host);
        this.target = host;
    }

    public MeasurementRunnable(s2_2 host, p payload) {
        this.kind = 15;
        this.payload = payload;
        Objects.requireNonNull(host);
        this.target = host;
    }

    public MeasurementRunnable(m3_2 host, ComponentName payload) {
        this.kind = 20;
        this.payload = payload;
        Objects.requireNonNull(host);
        this.target = host;
    }

    public MeasurementRunnable(m3_2 host, ConnectionResult payload) {
        this.kind = 21;
        this.payload = payload;
        Objects.requireNonNull(host);
        this.target = host;
    }

    public MeasurementRunnable(n3_2 host, a3 payload) {
        this.kind = 19;
        this.payload = payload;
        Objects.requireNonNull(host);
        this.target = host;
    }

    /**
     * Kind 22: unlike the other typed constructors, target here is the Runnable to be queued, and
     * host is only null-checked and not stored.
     */
    public MeasurementRunnable(q3.h host, n4_2 payload, Runnable target) {
        this.kind = 22;
        this.payload = payload;
        this.target = target;
        Objects.requireNonNull(host);
    }

    /**
     * Generic form used for every kind without a typed constructor (0 to 8, 17, 18 and 23 onward).
     * The caller must pass the payload and target types that kind's branch casts to.
     */
    public MeasurementRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Same as the generic form above but takes target before payload, so callers can build the
     * same kinds with their arguments in the other order.
     */
    public MeasurementRunnable(int kind, Object target, boolean synthetic, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so exactly one step runs per call. Kind 8 is the only
        // branch that can run several tasks in one call.
        switch (this.kind) {
            case 0: {
                a0_2 callback = (a0_2) this.target;
                w4.d future = (w4.d) this.payload;
                // The future's outcome decides the path. An ExecutionException is unwrapped to its
                // cause, other runtime exceptions and errors are passed to callback.s as they are,
                // and only a normal return reaches the bookkeeping below.
                try {
                    x1.d.b(future);
                } catch (ExecutionException e) {
                    callback.s(e.getCause());
                    return;
                } catch (RuntimeException | Error e2) {
                    callback.s(e2);
                    return;
                }
                // On success the frontend's l_2 flag is cleared and m is set to 1 before H() runs.
                // The log line names the trigger URI held in callback.b's a field.
                s2_2 frontend = (s2_2) callback.c_2;
                frontend.i();
                callback.x();
                frontend.l_2 = false;
                frontend.m = 1;
                w0_2 log = ((o1_2) frontend.a).i;
                o1_2.l(log);
                log.p.f(((a4_2) callback.b).a, "Successfully registered trigger URI");
                frontend.H();
                return;
            }
            case 1: {
                com.google.android.gms.common.api.internal.h0_2 connection = (com.google.android.gms.common.api.internal.h0_2) this.target;
                h manager = (h) connection.i;
                // The client is looked up in the manager's map by connection.c. If the map no
                // longer holds it, the result is dropped with no callback.
                f0_2 apiClient = (f0_2) manager.m_2.get(connection.c);
                if (apiClient != null) {
                    ConnectionResult connectionResult = (ConnectionResult) this.payload;
                    // Code 0 is ConnectionResult success. connection.a is set first so that the
                    // sign-in path in case 3 knows the connection is up.
                    if (connectionResult.b == 0) {
                        connection.a = true;
                        com.google.android.gms.common.api.g client = (com.google.android.gms.common.api.g) connection.b;
                        // For clients that need sign-in, getRemoteService runs here only if case 3
                        // already stored the accessor in connection.d and the scopes in
                        // connection.h. Otherwise case 3 makes the call when it stores them, so
                        // whichever of the two runs second issues the call.
                        if (client.requiresSignIn()) {
                            n_2 accessor;
                            if (connection.a && (accessor = (n_2) connection.d) != null) {
                                client.getRemoteService(accessor, (Set) connection.h);
                                return;
                            }
                            return;
                        }
                        // Clients without sign-in use their connectionless scopes. A
                        // SecurityException disconnects the client and reports a fresh
                        // ConnectionResult with code 10 to apiClient instead of the original
                        // result.
                        try {
                            client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                            return;
                        } catch (SecurityException unused) {
                            client.disconnect("Failed to get service from broker.");
                            apiClient.o(new ConnectionResult(10), null);
                            return;
                        }
                    }
                    // Any non-zero result is forwarded unchanged.
                    apiClient.o(connectionResult, null);
                    return;
                }
                return;
            }
            case 2: {
                com.google.android.gms.common.api.internal.n_2 listenerHolder = (com.google.android.gms.common.api.internal.n_2) this.payload;
                m notifier = (m) this.target;
                Object listener = listenerHolder.b;
                // A holder whose listener is null counts as a failed notification.
                if (listener == null) {
                    notifier.onNotifyListenerFailed();
                    return;
                }
                try {
                    notifier.notifyListener(listener);
                    return;
                } catch (RuntimeException e3) {
                    // The failure callback runs before the exception is rethrown, so the caller's
                    // executor still sees the error.
                    notifier.onNotifyListenerFailed();
                    throw e3;
                }
            }
            case 3: {
                r4.g signInResponse = (r4.g) this.payload;
                ConnectionResult signInResult = signInResponse.b;
                com.google.android.gms.common.api.internal.o0 coordinator = (com.google.android.gms.common.api.internal.o0) this.target;
                // Two results are checked in turn: the sign-in result, then the account-resolve
                // result nested in signInResponse.c. Each failure is reported through
                // coordinator.g.l with its own result.
                if (signInResult.b == 0) {
                    z_2 resolveResponse = signInResponse.c;
                    h0_2.g(resolveResponse);
                    ConnectionResult resolveResult = resolveResponse.c;
                    if (resolveResult.b == 0) {
                        com.google.android.gms.common.api.internal.h0_2 callbacks = coordinator.g;
                        IBinder binder = resolveResponse.b;
                        n_2 accountAccessor = null;
                        // A binder from the same process yields its local object through
                        // queryLocalInterface. Otherwise the binder is wrapped in a u0 proxy under
                        // the same interface descriptor, which is the usual AIDL pattern.
                        if (binder != null) {
                            int stubValue = com.google.android.gms.common.internal.a_2.a;
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof n_2) {
                                accountAccessor = (n_2) localInterface;
                            } else {
                                accountAccessor = new com.google.android.gms.common.internal.u0(binder, "com.google.android.gms.common.internal.IAccountAccessor");
                            }
                        }
                        callbacks.getClass();
                        Set scopes;
                        // Both the accessor and coordinator.d are needed. They are stored on
                        // callbacks so that case 1 can use them later, and getRemoteService is
                        // called at once only if callbacks.a shows the connection already
                        // succeeded.
                        if (accountAccessor != null && (scopes = coordinator.d) != null) {
                            callbacks.d = accountAccessor;
                            callbacks.h = scopes;
                            if (callbacks.a) {
                                ((com.google.android.gms.common.api.g) callbacks.b).getRemoteService(accountAccessor, scopes);
                            }
                        } else {
                            // Without an accessor or scopes, the connection is failed with
                            // ConnectionResult code 4 after a wtf log.
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            callbacks.l(new ConnectionResult(4));
                        }
                    } else {
                        // On a resolve failure this branch disconnects and returns on its own, so
                        // it does not reach the disconnect at the end of the case.
                        String valueOf = String.valueOf(resolveResult);
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exc);
                        coordinator.g.l(resolveResult);
                        coordinator.f.disconnect();
                        return;
                    }
                } else {
                    coordinator.g.l(signInResult);
                }
                // Every path through case 3 ends with exactly one coordinator.f.disconnect(),
                // including success, since the stored accessor is all the connection needs from
                // it.
                coordinator.f.disconnect();
                return;
            }
            case 4:
                // Nothing happens unless helper.b is set. Case 5 sets that flag once the lifecycle
                // state reaches at least 2.
                if (((b0_2) this.target).b) {
                    ConnectionResult result = ((x0_2) this.payload).b;
                    // A failure with a PendingIntent is resolved by GoogleApiActivity, started
                    // from the fragment with request code 1 and carrying the intent, the failing
                    // client id and notify_manager set to false.
                    if (result.b != 0 && result.c != null) {
                        b0_2 helper = (b0_2) this.target;
                        Object fragment = helper.a;
                        Activity activity = helper.a();
                        PendingIntent pendingIntent = result.c;
                        h0_2.g(pendingIntent);
                        int failingClientId = ((x0_2) this.payload).a;
                        int googleApiActivityValue = GoogleApiActivity.b;
                        Intent intent = new Intent(activity, GoogleApiActivity.class);
                        intent.putExtra("pending_intent", pendingIntent);
                        intent.putExtra("failing_client_id", failingClientId);
                        intent.putExtra("notify_manager", false);
                        ((k) fragment).startActivityForResult(intent, 1);
                        return;
                    }
                    b0_2 helper = (b0_2) this.target;
                    Activity activity = helper.a();
                    int errorCode = result.b;
                    // Second option: when h_2.a returns non-null for this code, h_2.g shows its
                    // result through the fragment, with this helper passed as the cancel listener.
                    if (helper.h_2.a(activity, errorCode, null) != null) {
                        b0_2 dialogHelper = (b0_2) this.target;
                        Activity dialogActivity = dialogHelper.a();
                        Object fragment = dialogHelper.a;
                        int dialogErrorCode = result.b;
                        b0_2 cancelListener = (b0_2) this.target;
                        dialogHelper.h_2.g(dialogActivity, (k) fragment, dialogErrorCode, cancelListener);
                        return;
                    }
                    // Code 18 gets an indeterminate progress dialog tagged
                    // GooglePlayServicesUpdatingDialog, plus a receiver that waits for a package
                    // install.
                    if (result.b == 18) {
                        b0_2 updateHelper = (b0_2) this.target;
                        u3.d availability = updateHelper.h_2;
                        Activity updateActivity = updateHelper.a();
                        availability.getClass();
                        ProgressBar progressBar = new ProgressBar(updateActivity, null, 16842874);
                        progressBar.setIndeterminate(true);
                        progressBar.setVisibility(0);
                        AlertDialog.Builder builder = new AlertDialog.Builder(updateActivity);
                        builder.setView(progressBar);
                        builder.setMessage(v.b(updateActivity, 18));
                        builder.setPositiveButton("", null);
                        AlertDialog create = builder.create();
                        u3.d.e(updateActivity, create, "GooglePlayServicesUpdatingDialog", updateHelper);
                        b0_2 receiverHelper = (b0_2) this.target;
                        Context applicationContext = receiverHelper.a().getApplicationContext();
                        // The a0_2 built with mode 2 wraps this runnable and the dialog. It runs
                        // when a PACKAGE_ADDED broadcast with a package: data URI arrives.
                        a0_2 onPackageAdded = new a0_2(2, this, create);
                        receiverHelper.h_2.getClass();
                        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                        intentFilter.addDataScheme("package");
                        zabx packageReceiver = new zabx(onPackageAdded);
                        zao.zaa(applicationContext, packageReceiver, intentFilter);
                        // The receiver's context is recorded after registration so that the
                        // cleanup below knows which context to unregister from.
                        packageReceiver.a = applicationContext;
                        // If f.b reports true for the context, the dialog and receiver stay up and
                        // this step ends. Otherwise the step is undone at once.
                        if (f.b(applicationContext)) {
                            return;
                        }
                        // Undoing: clear helper.c, post message 3 to the shared handler, dismiss
                        // the dialog if it is showing, then unregister the receiver.
                        b0_2 cleanupHelper = (b0_2) this.target;
                        cleanupHelper.c.set(null);
                        Handler handler = cleanupHelper.j.q;
                        handler.sendMessage(handler.obtainMessage(3));
                        if (create.isShowing()) {
                            create.dismiss();
                        }
                        // Unregistering and clearing packageReceiver.a under the receiver's own
                        // lock means a second cleanup finds a null context and skips
                        // unregisterReceiver.
                        synchronized (packageReceiver) {
                            Context context = packageReceiver.a;
                            if (context != null) {
                                context.unregisterReceiver(packageReceiver);
                            }
                            packageReceiver.a = null;
                        }
                        return;
                    }
                    // Any other failure clears helper.c and hands the result and client id to j.i.
                    b0_2 failureHelper = (b0_2) this.target;
                    int clientId = ((x0_2) this.payload).a;
                    failureHelper.c.set(null);
                    failureHelper.j.i(result, clientId);
                    return;
                }
                return;
            case 5: {
                a1_2 lifecycleState = (a1_2) this.target;
                int state = lifecycleState.b;
                b0_2 lifecycleHelper = (b0_2) this.payload;
                // The thresholds add up. For example, with b = 3 the saved
                // "ConnectionlessLifecycleHelper" bundle is restored, the flag is set and d() runs
                // twice. With b = 4, c() also runs. With b = 0 nothing runs.
                if (state > 0) {
                    // A null saved state passes null to helper.b rather than failing on getBundle.
                    Bundle savedState = (Bundle) lifecycleState.d;
                    lifecycleHelper.b(savedState != null ? savedState.getBundle("ConnectionlessLifecycleHelper") : null);
                }
                if (lifecycleState.b >= 2) {
                    lifecycleHelper.b = true;
                    lifecycleHelper.d();
                }
                if (lifecycleState.b >= 3) {
                    lifecycleHelper.d();
                }
                if (lifecycleState.b >= 4) {
                    lifecycleHelper.c();
                    return;
                }
                return;
            }
            case 6:
                ((i) this.target).e((f6.d1_2) this.payload, Unit.INSTANCE);
                return;
            case 7: {
                j0.b_2 executor = (j0.b_2) this.target;
                // When executor.d is set, this thread's StrictMode policy is replaced before the
                // task runs, so any network access in the task kills the process.
                if (executor.d) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Any Throwable from the task is caught here and does not propagate out of run();
                // executor.c_2 is only touched with getClass().
                try {
                    ((Runnable) this.payload).run();
                    return;
                } catch (Throwable th) {
                    executor.c_2.getClass();
                    return;
                }
            }
            case 8: {
                // Runs queued tasks in turn; after 16 of them, hands the rest back to the dispatcher if it asks for it.
                j6.g dispatched;
                // Counts tasks that ran in this call before the next one was fetched.
                int iterations = 0;
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th2) {
                        // A failing task is reported to x_2.a with an empty coroutine context, so
                        // the loop goes on to the next task instead of unwinding.
                        x_2.a(EmptyCoroutineContext.INSTANCE, th2);
                    }
                    dispatched = (j6.g) this.target;
                    // A null from J() means the queue is empty, and the call ends without
                    // resubmitting.
                    Runnable next = dispatched.J();
                    if (next == null) {
                        return;
                    }
                    // The next task is stored before the loop test, so a resubmitted instance
                    // starts with it. Example: 20 tasks queued and dispatch needed: tasks 1 to 16
                    // run here, iterations reaches 16 with task 17 in payload, and the loop exits.
                    this.payload = next;
                    iterations++;
                } while (iterations < 16 || !dispatched.b.isDispatchNeeded(dispatched));
                // Resubmits this same runnable to the dispatcher. The remaining tasks continue on
                // a fresh dispatch, and this thread is released.
                dispatched.b.dispatch(dispatched, this);
                return;
            }
            case 9: {
                y1_2 scheduler = (y1_2) this.payload;
                scheduler.c();
                // When i0.b_2.T() is true, this same runnable is posted again through
                // scheduler.b().r, and the marker handling waits for that later run.
                if (i0.b_2.T()) {
                    scheduler.b().r(this);
                    return;
                }
                o delayedRunnable = (o) this.target;
                // The marker is read and reset to 0 before a() runs, so a() sees no pending
                // marker. If it was already 0, a() is not called.
                boolean wasScheduled = delayedRunnable.c != 0L;
                delayedRunnable.c = 0L;
                if (wasScheduled) {
                    delayedRunnable.a();
                    return;
                }
                return;
            }
            case 10: {
                e2.d referrerConnection = (e2.d) this.target;
                o1_2 measurement = ((f1) referrerConnection.c).b;
                m1_2 worker = measurement.j;
                o1_2.l(worker);
                worker.i();
                // The request bundle carries only this connection's package name under
                // "package_name".
                Bundle request = new Bundle();
                request.putString("package_name", (String) referrerConnection.b);
                zzbq referrerService = (zzbq) this.payload;
                try {
                    // A null response and a thrown exception are both logged at the same level.
                    // Neither stops the step before the second worker.i() call.
                    if (referrerService.zze(request) == null) {
                        w0_2 log = measurement.i;
                        o1_2.l(log);
                        log.i.e("Install Referrer Service returned a null response");
                    }
                } catch (Exception e5) {
                    w0_2 log = measurement.i;
                    o1_2.l(log);
                    String message = e5.getMessage();
                    log.i.f(message, "Exception occurred while retrieving the Install Referrer");
                }
                m1_2 worker2 = measurement.j;
                o1_2.l(worker2);
                worker2.i();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 11:
                initializeMeasurement();
                return;
            case 12: {
                w1_2 serviceImpl = (w1_2) this.target;
                serviceImpl.a.B();
                p4.e_2 conditionalProperty = (p4.e_2) this.payload;
                // A null value from the property's wrapper selects Z, and any other value selects
                // Y.
                Object value = conditionalProperty.c.zza();
                n4_2 serviceInstance = serviceImpl.a;
                if (value == null) {
                    serviceInstance.getClass();
                    String appId = conditionalProperty.a;
                    h0_2.g(appId);
                    // Both branches need Q to find app info for the property's app id. When Q
                    // returns null, nothing happens.
                    u4_2 appInfo = serviceInstance.Q(appId);
                    if (appInfo != null) {
                        serviceInstance.Z(conditionalProperty, appInfo);
                        return;
                    }
                    return;
                }
                serviceInstance.getClass();
                String appId = conditionalProperty.a;
                h0_2.g(appId);
                u4_2 appInfo = serviceInstance.Q(appId);
                if (appInfo != null) {
                    serviceInstance.Y(conditionalProperty, appInfo);
                    return;
                }
                return;
            }
            case 13: {
                s2_2 frontend = (s2_2) this.target;
                w3_2 sessionManager = ((o1_2) frontend.a).k;
                o1_2.k(sessionManager);
                o1_2 sessionOwner = (o1_2) sessionManager.a;
                e1 prefs = sessionOwner.h;
                o1_2.j(prefs);
                Long sessionId;
                // Three cases give no session id: analytics storage consent is denied, s(now)
                // returns true, or the stored id is 0. Example: stored id 1234 with s false passes
                // 1234 to utils.Q.
                if (!prefs.p().i(b2_2.ANALYTICS_STORAGE)) {
                    w0_2 log = sessionOwner.i;
                    o1_2.l(log);
                    log.n.e("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    e1 sessionPrefs = sessionOwner.h;
                    o1_2.j(sessionPrefs);
                    sessionOwner.n.getClass();
                    if (!sessionPrefs.s(System.currentTimeMillis())) {
                        d1_2 storedSessionId = sessionPrefs.t;
                        if (storedSessionId.a() != 0L) {
                            sessionId = storedSessionId.a();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        sessionId = null;
                    }
                }
                o1_2 frontendOwner = (o1_2) frontend.a;
                zzcu resultReceiver = (zzcu) this.payload;
                // A found id is delivered through utils.Q. Otherwise the receiver gets null
                // directly, and a RemoteException from that call is only logged.
                if (sessionId != null) {
                    s4_2 utils = frontendOwner.l;
                    o1_2.j(utils);
                    utils.Q(resultReceiver, sessionId);
                    return;
                }
                try {
                    resultReceiver.zzb(null);
                    return;
                } catch (RemoteException e10) {
                    w0_2 log = frontendOwner.i;
                    o1_2.l(log);
                    log.i.f(e10, "getSessionId failed with exception");
                    return;
                }
            }
            case 14:
                ((s2_2) this.target).z((Boolean) this.payload, true);
                return;
            case 15: {
                s2_2 frontend = (s2_2) this.target;
                o1_2 owner = (o1_2) frontend.a;
                e1 prefs = owner.h;
                o1_2.j(prefs);
                prefs.i();
                prefs.i();
                // The stored DMA settings are parsed from their preference string, which may be
                // absent (null) before any consent was set.
                p storedConsent = p.b(prefs.m().getString("dma_consent_settings", null));
                p newConsent = (p) this.payload;
                int storedSource = storedConsent.a;
                int newSource = newConsent.a;
                // c2_2.l compares the new source with the stored one. Only when it returns true is
                // the new consent string written, logged and pushed to the service client.
                // Otherwise the proposed source number is logged and the call ends.
                boolean takesPrecedence = c2_2.l(newSource, storedSource);
                w0_2 log = owner.i;
                if (takesPrecedence) {
                    SharedPreferences.Editor edit = prefs.m().edit();
                    edit.putString("dma_consent_settings", newConsent.b);
                    edit.apply();
                    o1_2.l(log);
                    log.q.f(newConsent, "Setting DMA consent(FE)");
                    o1_2 serviceOwner = (o1_2) frontend.a;
                    // When o().s() is true, an l3_2 task with mode 1 is sent. Otherwise a task
                    // carrying fresh app info from y(false) is sent, and only if r() is true.
                    if (serviceOwner.o().s()) {
                        n3_2 serviceClient = serviceOwner.o();
                        serviceClient.i();
                        serviceClient.j();
                        serviceClient.w(new l3_2(serviceClient, 1));
                    } else {
                        n3_2 serviceClient = serviceOwner.o();
                        serviceClient.i();
                        serviceClient.j();
                        if (serviceClient.r()) {
                            u4_2 appInfo = serviceClient.y(false);
                            serviceClient.w(new i3_2(serviceClient, appInfo));
                        }
                    }
                } else {
                    o1_2.l(log);
                    // Boxing the source lets the log call take it as an object argument.
                    Integer proposedSource = newSource;
                    log.o.f(proposedSource, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            case 16: {
                s2_2 frontend = ((AppMeasurementDynamiteService) this.target).a.p;
                o1_2.k(frontend);
                a0_2 interceptor = (a0_2) this.payload;
                frontend.i();
                frontend.j();
                e2_2 currentInterceptor = frontend.d;
                // Setting the same interceptor again skips the check. A different one is accepted
                // only when none is set yet, and otherwise fails with "EventInterceptor already
                // set.".
                if (interceptor != currentInterceptor) {
                    h0_2.i(currentInterceptor == null, "EventInterceptor already set.");
                }
                frontend.d = interceptor;
                return;
            }
            case 17: {
                s2_2 frontend = (s2_2) this.payload;
                frontend.i();
                // Below API 30 the step does nothing, not even H().
                if (Build.VERSION.SDK_INT >= 30) {
                    e1 prefs = ((o1_2) frontend.a).h;
                    o1_2.j(prefs);
                    SparseArray registeredTriggers = prefs.o();
                    for (a4_2 trigger : (List<a4_2>) this.target) {
                        int triggerKey = trigger.c;
                        // A trigger is queued when its key c was never registered or its
                        // registered timestamp is older than b. Example: registered {5: 100}: a
                        // trigger with c = 5 and b = 150 is added, while b = 80 is skipped.
                        if (!registeredTriggers.contains(triggerKey) || ((Long) registeredTriggers.get(triggerKey)) < trigger.b) {
                            frontend.G().add(trigger);
                        }
                    }
                    frontend.H();
                    return;
                }
                return;
            }
            case 18: {
                o1_2 owner = (o1_2) ((s2_2) this.payload).a;
                o0 identity = owner.q();
                String current = identity.t;
                String newValue = (String) this.target;
                // Only a change from a non-null value counts. The first assignment, from null,
                // never calls n(), and setting an equal string does nothing besides the
                // assignment.
                boolean changed = current != null && !current.equals(newValue);
                identity.t = newValue;
                if (changed) {
                    owner.q().n();
                    return;
                }
                return;
            }
            case 19: {
                n3_2 serviceClient = (n3_2) this.target;
                j0_2 service = serviceClient.d;
                o1_2 owner = (o1_2) serviceClient.a;
                // With no service bound, the screen is dropped and only logged.
                if (service == null) {
                    w0_2 log = owner.i;
                    o1_2.l(log);
                    log.i.e("Failed to send current screen to service");
                    return;
                }
                try {
                    a3 screen = (a3) this.payload;
                    // A null screen is sent as 0 with null fields, so the service still receives a
                    // call. v() runs only after a send that did not throw.
                    if (screen == null) {
                        service.n(0L, null, null, owner.a.getPackageName());
                    } else {
                        service.n(screen.c, screen.a, screen.b, owner.a.getPackageName());
                    }
                    serviceClient.v();
                    return;
                } catch (RemoteException e11) {
                    w0_2 log = owner.i;
                    o1_2.l(log);
                    log.i.f(e11, "Failed to send current screen to the service");
                    return;
                }
            }
            case 20:
                ((m3_2) this.target).c.t((ComponentName) this.payload);
                return;
            case 21: {
                n3_2 serviceClient = ((m3_2) this.target).c;
                serviceClient.d = null;
                // The service reference is cleared first for every result. Only code 7777
                // schedules an a6.a_2 task with mode 9 after the delay from g0_2.Z; all other
                // codes call x() at once.
                if (((ConnectionResult) this.payload).b == 7777) {
                    // The scheduled executor is created on first use and reused, with a core size
                    // of one thread.
                    if (serviceClient.j == null) {
                        serviceClient.j = Executors.newScheduledThreadPool(1);
                    }
                    serviceClient.j.schedule(new a6.a_2(this, 9), ((Long) g0_2.Z.a(null)).longValue(), TimeUnit.MILLISECONDS);
                    return;
                }
                serviceClient.x();
                return;
            }
            case 22: {
                n4_2 serviceInstance = (n4_2) this.payload;
                serviceInstance.B();
                serviceInstance.b().i();
                // The pending list is created lazily, and each call appends one Runnable before
                // q() runs.
                if (serviceInstance.s == null) {
                    serviceInstance.s = new ArrayList<>();
                }
                serviceInstance.s.add((Runnable) this.target);
                serviceInstance.q();
                return;
            }
            case 23:
                ((q3_2) (Service) ((q3.h) this.payload).b).b((JobParameters) this.target);
                return;
            case 24:
                // A task whose d flag is set completes the continuation through l() without
                // calling it.
                if (((s4.o) this.payload).d) {
                    ((l) this.target).d.l();
                    return;
                }
                Object continuationResult;
                try {
                    continuationResult = ((l) this.target).c.a((s4.h) this.payload);
                } catch (RuntimeExecutionException e12) {
                    // A RuntimeExecutionException is unwrapped when its cause is an Exception, so
                    // the continuation fails with the original error. Otherwise the wrapper itself
                    // is passed.
                    if (e12.getCause() instanceof Exception) {
                        ((l) this.target).d.j((Exception) e12.getCause());
                        return;
                    } else {
                        ((l) this.target).d.j(e12);
                        return;
                    }
                } catch (Exception e13) {
                    ((l) this.target).d.j(e13);
                    return;
                }
                ((l) this.target).d.k(continuationResult);
                return;
            case 25: {
                l continuation = (l) this.target;
                s4.h nextTask;
                try {
                    // This continuation returns a further task, and its outcome becomes the
                    // outcome of continuation.
                    nextTask = (s4.h) continuation.c.a((s4.h) this.payload);
                } catch (RuntimeExecutionException e14) {
                    if (e14.getCause() instanceof Exception) {
                        continuation.d.j((Exception) e14.getCause());
                        return;
                    } else {
                        continuation.d.j(e14);
                        return;
                    }
                } catch (Exception e15) {
                    continuation.d.j(e15);
                    return;
                }
                // A null task is turned into a NullPointerException failure rather than left
                // pending.
                if (nextTask == null) {
                    continuation.f(new NullPointerException("Continuation returned null"));
                } else {
                    // The continuation is registered on the returned task as both success and
                    // failure listener on executor j.b. A cancellation listener wrapping it is
                    // added to the task's listener queue before o() runs.
                    a1.f executor = j.b;
                    nextTask.c(executor, continuation);
                    nextTask.a(executor, continuation);
                    s4.o taskImpl = (s4.o) nextTask;
                    s4.m cancelListener = new s4.m(executor, (s4.c) continuation);
                    taskImpl.b.e(cancelListener);
                    taskImpl.o();
                }
                return;
            }
            case 26:
                // The listener is called while holding the lock in target.b, so it does not
                // interleave with other code that synchronizes on that lock.
                synchronized (((s4.m) this.target).b) {
                    ((s4.d) ((s4.m) this.target).d).onComplete((s4.h) this.payload);
                }
                return;
            case 27:
                synchronized (((s4.m) this.target).b) {
                    s4.e_2 failureListener = (s4.e_2) ((s4.m) this.target).d;
                    // A null listener skips the call. The task's exception is read and passed on
                    // only when a listener is present.
                    if (failureListener != null) {
                        Exception e16 = ((s4.h) this.payload).e();
                        h0_2.g(e16);
                        failureListener.f(e16);
                    }
                }
                return;
            case 28:
                // The task's result from f() is passed to the success listener under the same
                // lock, and the call is skipped when the listener is null.
                synchronized (((s4.m) this.target).b) {
                    s4.f successListener = (s4.f) ((s4.m) this.target).d;
                    if (successListener != null) {
                        successListener.onSuccess(((s4.h) this.payload).f());
                    }
                }
                return;
            default: {
                // Reached for every kind not listed above. The continuation's then() is applied to
                // the payload task's result to produce a further task.
                s4.m continuation = (s4.m) this.target;
                s4.h nextTask;
                try {
                    nextTask = ((s4.g) continuation.b).then(((s4.h) this.payload).f());
                } catch (RuntimeExecutionException e17) {
                    if (e17.getCause() instanceof Exception) {
                        continuation.f((Exception) e17.getCause());
                        return;
                    }
                    continuation.f(e17);
                    return;
                } catch (CancellationException unused5) {
                    // Cancellation from then() cancels the continuation through b() instead of
                    // failing it with the exception.
                    continuation.b();
                    return;
                } catch (Exception e18) {
                    continuation.f(e18);
                    return;
                }
                // The returned task is chained exactly as in case 25: a null result fails with a
                // NullPointerException, and otherwise listeners and a cancel hook are attached on
                // j.b.
                if (nextTask == null) {
                    continuation.f(new NullPointerException("Continuation returned null"));
                } else {
                    a1.f executor = j.b;
                    nextTask.c(executor, continuation);
                    nextTask.a(executor, continuation);
                    s4.o taskImpl = (s4.o) nextTask;
                    s4.m cancelListener = new s4.m(executor, (s4.c) continuation);
                    taskImpl.b.e(cancelListener);
                    taskImpl.o();
                }
                return;
            }
        }
    }

    /**
     * Builds and starts the components held by target, reading payload as the init parameters,
     * then applies identity, consent, TCF, first-open and trigger-URI setup. Each component
     * guarded below by its own b flag throws "Can't initialize twice" if it is reached a second
     * time and increments the shared counter F once it finishes, which the count check later
     * compares with D.
     */
    private final void initializeMeasurement() {
        o1_2 measurement = (o1_2) this.target;
        m1_2 worker = measurement.j;
        o1_2.l(worker);
        // worker.i() runs before any component is created, and again after init finishes.
        worker.i();
        g config = measurement.d_2;
        ((o1_2) config.a).getClass();
        q networkMonitor = new q(measurement);
        networkMonitor.l();
        measurement.v = networkMonitor;
        g2_2 initParams = (g2_2) this.payload;
        zzdd initData = initParams.d;
        // Missing init data gives version 0, so identity always receives two numbers.
        long initDataVersion = initData == null ? 0L : initData.zza;
        long paramVersion = initParams.c;
        // Each new component gets k() before it is stored on target. The stored instances are what
        // the rest of this method reads back.
        o0 identity = new o0(measurement, paramVersion, initDataVersion);
        identity.k();
        measurement.w = identity;
        q0 sessionStore = new q0(measurement);
        sessionStore.k();
        measurement.t = sessionStore;
        n3_2 serviceClient = new n3_2(measurement);
        serviceClient.k();
        measurement.u = serviceClient;
        s4_2 utils = measurement.l;
        if (utils.b) {
            throw new IllegalStateException("Can't initialize twice");
        }
        utils.i();
        // A drawn 0 is redrawn once from the same SecureRandom. A second 0 only produces the log
        // line, and that value is what gets stored.
        Random random = new SecureRandom();
        long nextLong = random.nextLong();
        if (nextLong == 0L) {
            nextLong = random.nextLong();
            if (nextLong == 0L) {
                w0_2 utilsLog = ((o1_2) utils.a).i;
                o1_2.l(utilsLog);
                utilsLog.l.e("Utils falling back to Random for random id");
            }
        }
        utils.d_2.set(nextLong);
        o1_2 utilsOwner = (o1_2) utils.a;
        // Marks this component as initialized for the count check further down.
        utilsOwner.F.incrementAndGet();
        utils.b = true;
        e1 prefs = measurement.h;
        if (prefs.b) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The preference file "com.google.android.gms.measurement.prefs" is opened in mode 0 and
        // kept in prefs.c. u records whether "has_been_opened" was already true, so it is false
        // only on the first run against an empty file.
        prefs.u = (prefs.c = ((o1_2) prefs.a).a.getSharedPreferences("com.google.android.gms.measurement.prefs", 0)).getBoolean("has_been_opened", false);
        // The flag is written on the first run, so later runs see u as true.
        if (!prefs.u) {
            SharedPreferences.Editor edit = prefs.c.edit();
            edit.putBoolean("has_been_opened", true);
            edit.apply();
        }
        // Negative config values are clamped to 0, and h0_2.a is then given false for any interval
        // of 0 or less. The three keys share the "health_monitor" prefix.
        long monitorInterval = Math.max(0L, ((Long) g0_2.d.a(null)).longValue());
        e_2 healthMonitor = new e_2();
        Objects.requireNonNull(prefs);
        healthMonitor.h_2 = prefs;
        h0_2.d("health_monitor");
        h0_2.a(monitorInterval > 0L);
        healthMonitor.b = "health_monitor:start";
        healthMonitor.c = "health_monitor:count";
        healthMonitor.d = "health_monitor:value";
        healthMonitor.a = monitorInterval;
        prefs.h = healthMonitor;
        ((o1_2) prefs.a).F.incrementAndGet();
        prefs.b = true;
        o0 appIdentity = measurement.w;
        if (appIdentity.b) {
            throw new IllegalStateException("Can't initialize twice");
        }
        o1_2 identityOwner = (o1_2) appIdentity.a;
        w0_2 versionLog = identityOwner.i;
        o1_2.l(versionLog);
        Long bundledVersion = appIdentity.m;
        Long dynamiteVersion = appIdentity.l;
        versionLog.q.g("sdkVersion bundled with app, dynamiteVersion", bundledVersion, dynamiteVersion);
        Context context = identityOwner.a;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        w0_2 log = identityOwner.i;
        // Defaults to "unknown", which is kept when there is no PackageManager or when the lookup
        // throws IllegalArgumentException.
        String installer = "unknown";
        int versionCode;
        String versionName;
        String appName;
        if (packageManager == null) {
            o1_2.l(log);
            v0_2 appId = w0_2.q(packageName);
            log.i.f(appId, "PackageManager is null, app identity information might be inaccurate. appId");
            // Integer.MIN_VALUE marks a version code that could not be read, here and in the two
            // fallbacks below.
            versionCode = Integer.MIN_VALUE;
            versionName = "Unknown";
            appName = "Unknown";
        } else {
            versionName = "Unknown";
            try {
                installer = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException unused2) {
                o1_2.l(log);
                v0_2 appId = w0_2.q(packageName);
                log.i.f(appId, "Error retrieving app installer package name. appId");
            }
            // A null installer becomes "manual_install", and "com.android.vending" becomes an
            // empty string. Any other installer name is kept as it is.
            if (installer == null) {
                installer = "manual_install";
            } else if ("com.android.vending".equals(installer)) {
                installer = "";
            }
            appName = "Unknown";
            try {
                // An empty label keeps "Unknown" as the app name. The version name and code come
                // from PackageInfo only when it is non-null.
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        appName = applicationLabel.toString();
                    } else {
                        appName = "Unknown";
                    }
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } else {
                    versionCode = Integer.MIN_VALUE;
                    versionName = "Unknown";
                    appName = "Unknown";
                }
            } catch (PackageManager.NameNotFoundException unused3) {
                o1_2.l(log);
                v0_2 appId = w0_2.q(packageName);
                log.i.g("Error retrieving package info. appId, appName", appId, appName);
                // On NameNotFoundException the version name and app name keep whatever was
                // assigned before the lookup, normally "Unknown".
                versionCode = Integer.MIN_VALUE;
            }
        }
        appIdentity.c = packageName;
        appIdentity.i = installer;
        appIdentity.d_2 = versionName;
        appIdentity.h = versionCode;
        appIdentity.j = appName;
        appIdentity.k = 0L;
        // Each handled state has its own log line. States 2, 5 and any unlisted value reach the
        // final branch, which also logs "Invalid scion state in identity".
        int scionState = identityOwner.g();
        if (scionState == 0) {
            o1_2.l(log);
            log.q.e("App measurement collection enabled");
        } else if (scionState == 1) {
            o1_2.l(log);
            log.o.e("App measurement deactivated via the manifest");
        } else if (scionState == 3) {
            o1_2.l(log);
            log.o.e("App measurement disabled by setAnalyticsCollectionEnabled(false)");
        } else if (scionState == 4) {
            o1_2.l(log);
            log.o.e("App measurement disabled via the manifest");
        } else if (scionState == 6) {
            o1_2.l(log);
            log.n.e("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
        } else if (scionState == 7) {
            o1_2.l(log);
            log.o.e("App measurement disabled via the global data collection setting");
        } else if (scionState == 8) {
            o1_2.l(log);
            log.o.e("App measurement disabled due to denied storage consent");
        } else {
            o1_2.l(log);
            log.o.e("App measurement disabled");
            o1_2.l(log);
            log.j.e("Invalid scion state in identity");
        }
        // Set to an empty string before the lookup, so an IllegalStateException leaves an empty id
        // rather than a stale one.
        appIdentity.q = "";
        try {
            String googleAppId = d2_2.b(context, identityOwner.s);
            appIdentity.q = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
            if (scionState == 0) {
                o1_2.l(log);
                log.q.g("App measurement enabled for app package, google app id", appIdentity.c, appIdentity.q);
            }
        } catch (IllegalStateException e7) {
            o1_2.l(log);
            v0_2 appId = w0_2.q(packageName);
            log.i.g("Fetching Google App Id failed with exception. appId", appId, e7);
        }
        // appIdentity.n is cleared before loading, so an absent or rejected list leaves it null.
        List safelistedEvents = null;
        appIdentity.n = null;
        g identityConfig = identityOwner.d_2;
        identityConfig.getClass();
        h0_2.d("analytics.safelisted_events");
        BaseBundle metadata = identityConfig.t();
        o1_2 configOwner = (o1_2) identityConfig.a;
        Integer resourceId;
        // The metadata entry "analytics.safelisted_events" holds an int resource id for a string
        // array. A null metadata bundle is logged, and a missing key leaves no list.
        if (metadata == null) {
            w0_2 metadataLog = configOwner.i;
            o1_2.l(metadataLog);
            metadataLog.i.e("Failed to load metadata: Metadata bundle is null");
            resourceId = null;
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            resourceId = metadata.getInt("analytics.safelisted_events");
        } else {
            resourceId = null;
        }
        if (resourceId != null) {
            try {
                // A resource id that cannot be found is logged, and the list stays null.
                String[] stringArray = configOwner.a.getResources().getStringArray(resourceId);
                if (stringArray != null) {
                    safelistedEvents = Arrays.asList(stringArray);
                }
            } catch (Resources.NotFoundException e8) {
                w0_2 metadataLog = configOwner.i;
                o1_2.l(metadataLog);
                metadataLog.i.f(e8, "Failed to load string array from metadata: resource not found");
            }
        }
        // The list is kept only when it is absent or every entry is a valid event name.
        boolean safelistValid = true;
        if (safelistedEvents != null) {
            // An empty array is treated like an invalid one: it is logged and not kept.
            if (safelistedEvents.isEmpty()) {
                o1_2.l(log);
                log.n.e("Safelisted event list is empty. Ignoring");
                safelistValid = false;
            } else {
                Iterator iterator = safelistedEvents.iterator();
                while (iterator.hasNext()) {
                    String eventName = (String) iterator.next();
                    s4_2 eventUtils = identityOwner.l;
                    o1_2.j(eventUtils);
                    // Checking stops at the first name that i0 rejects, and the whole list is then
                    // dropped rather than filtered.
                    if (!eventUtils.i0("safelisted event", eventName)) {
                        safelistValid = false;
                        break;
                    }
                }
            }
        }
        if (safelistValid) {
            appIdentity.n = safelistedEvents;
        }
        // p_2 is 1 only when a PackageManager exists and d4.b_2.e returns true for the context,
        // and 0 in every other case.
        if (packageManager != null) {
            appIdentity.p_2 = d4.b_2.e(context) ? 1 : 0;
        } else {
            appIdentity.p_2 = 0;
        }
        ((o1_2) appIdentity.a).F.incrementAndGet();
        appIdentity.b = true;
        x2_2 jobSchedulerHolder = new x2_2(measurement);
        jobSchedulerHolder.k();
        measurement.x = jobSchedulerHolder;
        if (jobSchedulerHolder.b) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The JobScheduler is fetched from the "jobscheduler" system service once, during this
        // init step.
        jobSchedulerHolder.c = (JobScheduler) ((o1_2) jobSchedulerHolder.a).a.getSystemService("jobscheduler");
        ((o1_2) jobSchedulerHolder.a).F.incrementAndGet();
        jobSchedulerHolder.b = true;
        w0_2 mainLog = measurement.i;
        o1_2.l(mainLog);
        // The constant version and the adb hints that follow are only logged.
        config.n();
        Long version = 133005L;
        u0 infoLog = mainLog.o;
        infoLog.f(version, "App measurement initialized, version");
        o1_2.l(mainLog);
        infoLog.e("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String debugAppId = identity.o();
        // The hint shown depends on utils.H for the identity's app id and config.c. The "enable"
        // hint includes the app id, which is printed as "null" if o() returned null.
        if (utils.H(debugAppId, config.c)) {
            o1_2.l(mainLog);
            infoLog.e("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
        } else {
            o1_2.l(mainLog);
            infoLog.e("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(debugAppId)));
        }
        o1_2.l(mainLog);
        u0 verboseLog = mainLog.p;
        verboseLog.e("Debug-level message logging enabled");
        int expectedComponents = measurement.D;
        AtomicInteger initializedComponents = measurement.F;
        int initializedCount = initializedComponents.get();
        u0 errorLog = mainLog.i;
        // Only logs a mismatch. Example: with D = 6 and F at 5, "Not all components initialized"
        // is logged with both numbers and startup goes on.
        if (expectedComponents != initializedCount) {
            o1_2.l(mainLog);
            errorLog.g("Not all components initialized", measurement.D, initializedComponents.get());
        }
        // measurement.y is set here, after the count check and before the receiver, consent and
        // service setup below.
        measurement.y = true;
        m1_2 worker2 = measurement.j;
        o1_2.l(worker2);
        worker2.i();
        o1_2.i(measurement.x);
        zzin uploadEligibility = measurement.x.n();
        zzin eligible = zzin.CLIENT_UPLOAD_ELIGIBLE;
        zzqp.zza();
        // The trigger-URI path needs config flag g0_2.Q0 and utils.C() equal to 1. The same test
        // is made again near the end of this method for the fetch delay.
        boolean triggerUrisEnabled = config.s(null, g0_2.Q0);
        boolean clientUploadEligible = uploadEligibility == eligible;
        boolean registerReceiver = false;
        if (triggerUrisEnabled) {
            utils.i();
            registerReceiver = utils.C() == 1L;
        }
        // One receiver for both the TRIGGERS_AVAILABLE and BATCHES_AVAILABLE actions is registered
        // when either condition holds.
        if (registerReceiver || clientUploadEligible) {
            utils.i();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            zzw appReceiver = new zzw(utilsOwner);
            ContextCompat.registerReceiver(utilsOwner.a, appReceiver, intentFilter, 2);
            w0_2 receiverLog = utilsOwner.i;
            o1_2.l(receiverLog);
            receiverLog.p.e("Registered app receiver");
            // Upload eligibility also passes the g0_2.C value to x.m.
            if (clientUploadEligible) {
                o1_2.i(measurement.x);
                measurement.x.m((Long) g0_2.C.a(null));
            }
        }
        c2_2 consent = prefs.p();
        z1_2 adStorage = config.x("google_analytics_default_allow_ad_storage", false);
        z1_2 analyticsStorage = config.x("google_analytics_default_allow_analytics_storage", false);
        z1_2 uninitialized = z1_2.UNINITIALIZED;
        s2_2 frontend = measurement.p;
        c2_2 defaultConsent;
        // Manifest defaults for ad and analytics storage apply only if at least one is set and
        // c2_2.l accepts source -10 over the stored "consent_source", which defaults to 100 when
        // absent.
        if ((adStorage != uninitialized || analyticsStorage != uninitialized) && c2_2.l(-10, prefs.m().getInt("consent_source", 100))) {
            EnumMap enumMap = new EnumMap<>(b2_2.class);
            enumMap.put(b2_2.AD_STORAGE, adStorage);
            enumMap.put(b2_2.ANALYTICS_STORAGE, analyticsStorage);
            defaultConsent = new c2_2(enumMap, -10);
        } else if (!TextUtils.isEmpty(measurement.q().p())) {
            // Without manifest defaults but with a GMP app id, stored sources 0, 10, 30 or 40 are
            // replaced by an empty consent with source -10, passed to E with false.
            int source = consent.b;
            if (source == 0 || source == 30 || source == 10 || source == 40) {
                o1_2.k(frontend);
                frontend.E(new c2_2(-10), false);
            }
            defaultConsent = null;
        } else {
            defaultConsent = null;
        }
        if (defaultConsent != null) {
            o1_2.k(frontend);
            frontend.E(defaultConsent, true);
            consent = defaultConsent;
        }
        // Manifest defaults are applied through E with true and replace consent. m then receives
        // whichever consent resulted.
        o1_2.k(frontend);
        frontend.m(consent);
        prefs.i();
        // The DMA source comes from the stored "dma_consent_settings" string. It gates the three
        // ad-user-data branches below.
        int dmaSource = p.b(prefs.m().getString("dma_consent_settings", null)).a;
        z1_2 adPersonalization = config.x("google_analytics_default_allow_ad_personalization_signals", true);
        u0 debugLog = mainLog.q;
        // The ad personalization default is only logged here and not applied.
        if (adPersonalization != uninitialized) {
            o1_2.l(mainLog);
            debugLog.f(adPersonalization, "Default ad personalization consent from Manifest");
        }
        z1_2 adUserData = config.x("google_analytics_default_allow_ad_user_data", true);
        // The first branch that matches wins. A manifest ad-user-data default is applied if c2_2.l
        // accepts -10 over the stored source. Otherwise, with a GMP app id and source 0 or 30, an
        // empty setting with source -10 is applied.
        if (adUserData != uninitialized && c2_2.l(-10, dmaSource)) {
            o1_2.k(frontend);
            EnumMap enumMap2 = new EnumMap<>(b2_2.class);
            enumMap2.put(b2_2.AD_USER_DATA, adUserData);
            frontend.D(new p(enumMap2, -10, null, null), true);
        } else if (!TextUtils.isEmpty(measurement.q().p()) && (dmaSource == 0 || dmaSource == 30)) {
            o1_2.k(frontend);
            frontend.D(new p((Boolean) null, -10, (Boolean) null, (String) null), true);
        } else if (TextUtils.isEmpty(measurement.q().p())) {
            // Without a GMP app id, DMA values may come from the init data's bundle at source 30,
            // if that source is accepted over the stored one.
            zzdd dmaData = initParams.d;
            if (dmaData != null) {
                Bundle dmaBundle = dmaData.zzd;
                if (dmaBundle != null && c2_2.l(30, dmaSource)) {
                    p dmaConsent = p.c(30, dmaBundle);
                    // The parsed consent is applied only if at least one of its values is not
                    // UNINITIALIZED, so a bundle with no consent keys changes nothing.
                    boolean hasSetting = false;
                    Iterator settings = dmaConsent.e.values().iterator();
                    while (settings.hasNext()) {
                        if ((z1_2) settings.next() != z1_2.UNINITIALIZED) {
                            hasSetting = true;
                            break;
                        }
                    }
                    if (hasSetting) {
                        o1_2.k(frontend);
                        frontend.D(dmaConsent, true);
                    }
                }
            }
        }
        Boolean tcfEnabled = config.u("google_analytics_tcf_data_enabled");
        o1_2 frontendOwner = (o1_2) frontend.a;
        // A missing "google_analytics_tcf_data_enabled" entry counts as enabled, so only an
        // explicit false skips TCF setup.
        if (tcfEnabled == null || tcfEnabled) {
            o1_2.l(mainLog);
            verboseLog.e("TCF client enabled.");
            o1_2.k(frontend);
            frontend.i();
            w0_2 tcfLog = frontendOwner.i;
            o1_2.l(tcfLog);
            tcfLog.p.e("Register tcfPrefChangeListener.");
            // The listener pair is created once and reused, so repeated setup registers the same
            // listener object again.
            if (frontend.x == null) {
                frontend.y = new i2_2(frontend, frontendOwner, 2);
                frontend.x = new r2_2(frontend, 0);
            }
            e1 frontendPrefs = frontendOwner.h;
            o1_2.j(frontendPrefs);
            frontendPrefs.n().registerOnSharedPreferenceChangeListener(frontend.x);
            o1_2.k(frontend);
            frontend.o();
        }
        d1_2 firstOpenTime = prefs.i;
        long storedFirstOpen = firstOpenTime.a();
        long startTime = measurement.G;
        // The first-open time is written only when the stored value is 0, using the start time
        // from measurement.G. A GMP app id change below resets it to that same time.
        if (storedFirstOpen == 0L) {
            o1_2.l(mainLog);
            debugLog.f(startTime, "Persisting first open");
            firstOpenTime.b(startTime);
        }
        o1_2.k(frontend);
        f1 referrer = frontend.u;
        // When e() and d() are both true, the referrer's z preference is cleared.
        if (referrer.e() && referrer.d()) {
            e1 referrerPrefs = referrer.b.h;
            o1_2.j(referrerPrefs);
            referrerPrefs.z.e(null);
        }
        if (!measurement.h()) {
            // When h() is false, only the checks below run, and only when f() is true: missing
            // permissions are logged, and receiver and service registration are checked unless
            // d4.d.a(context).c() or config.l() is true.
            if (measurement.f()) {
                if (!utils.E("android.permission.INTERNET")) {
                    o1_2.l(mainLog);
                    errorLog.e("App is missing INTERNET permission");
                }
                if (!utils.E("android.permission.ACCESS_NETWORK_STATE")) {
                    o1_2.l(mainLog);
                    errorLog.e("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context appContext = measurement.a;
                if (!d4.d.a(appContext).c() && !config.l()) {
                    if (!s4_2.X(appContext)) {
                        o1_2.l(mainLog);
                        errorLog.e("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!s4_2.B(appContext)) {
                        o1_2.l(mainLog);
                        errorLog.e("AppMeasurementService not registered/enabled");
                    }
                }
                o1_2.l(mainLog);
                errorLog.e("Uploading is not possible. App measurement disabled");
            }
        } else {
            boolean noGmpAppId = TextUtils.isEmpty(measurement.q().p());
            c0.c appInstanceId = prefs.j;
            if (!noGmpAppId) {
                String gmpAppId = measurement.q().p();
                prefs.i();
                String storedGmpAppId = prefs.m().getString("gmp_app_id", null);
                boolean gmpAppIdEmpty = TextUtils.isEmpty(gmpAppId);
                boolean storedGmpAppIdEmpty = TextUtils.isEmpty(storedGmpAppId);
                // A change is detected only when both the current and stored ids are non-empty and
                // differ. Example: stored "x1" with current "x2" triggers the reset, while an
                // empty stored id just gets the new one written.
                if (!gmpAppIdEmpty && !storedGmpAppIdEmpty) {
                    h0_2.g(gmpAppId);
                    if (!gmpAppId.equals(storedGmpAppId)) {
                        o1_2.l(mainLog);
                        infoLog.e("Rechecking which service to use due to a GMP App Id change");
                        prefs.i();
                        prefs.i();
                        Boolean measurementEnabled;
                        // All preferences are cleared, but a stored "measurement_enabled" value is
                        // read first and written back, so the user's setting survives the reset.
                        if (prefs.m().contains("measurement_enabled")) {
                            measurementEnabled = prefs.m().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabled = null;
                        }
                        SharedPreferences.Editor clearEditor = prefs.m().edit();
                        clearEditor.clear();
                        clearEditor.apply();
                        if (measurementEnabled != null) {
                            prefs.i();
                            SharedPreferences.Editor enabledEditor = prefs.m().edit();
                            enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                            enabledEditor.apply();
                        }
                        // After the reset, the stores from n() and u are reset, the first-open
                        // time is restarted and the instance id is cleared.
                        measurement.n().m();
                        measurement.u.q();
                        measurement.u.o();
                        firstOpenTime.b(startTime);
                        appInstanceId.e(null);
                    }
                }
                // The current id is written on every start that has one, even when it is
                // unchanged.
                String newGmpAppId = measurement.q().p();
                prefs.i();
                SharedPreferences.Editor gmpEditor = prefs.m().edit();
                gmpEditor.putString("gmp_app_id", newGmpAppId);
                gmpEditor.apply();
            }
            // Denied analytics storage clears the instance id, so the frontend's j_2 below
            // receives null.
            if (!prefs.p().i(b2_2.ANALYTICS_STORAGE)) {
                appInstanceId.e(null);
            }
            o1_2.k(frontend);
            String instanceId = appInstanceId.d();
            frontend.j_2.set(instanceId);
            // The class lookup probes whether the FirebaseRemoteConfig library is on the
            // classpath. If it is absent, any stored rollout value is logged and cleared.
            try {
                utilsOwner.a.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException e9) {
                c0.c rollouts = prefs.y;
                if (!TextUtils.isEmpty(rollouts.d())) {
                    o1_2.l(mainLog);
                    mainLog.l.e("Remote config removed with active feature rollouts");
                    rollouts.e(null);
                }
            }
            if (!TextUtils.isEmpty(measurement.q().p())) {
                boolean collectionEnabled = measurement.f();
                SharedPreferences sharedPreferences = prefs.c;
                // The deferred flag is written as the opposite of f() only when the key is absent
                // and config.v() is false, so an earlier stored value is kept.
                if ((sharedPreferences == null || !sharedPreferences.contains("deferred_analytics_collection")) && !config.v()) {
                    prefs.r(!collectionEnabled);
                }
                if (collectionEnabled) {
                    o1_2.k(frontend);
                    frontend.u();
                }
                // With a GMP app id, the session manager's h.m() runs, then the service client
                // receives a fresh AtomicReference and the stored B value.
                w3_2 sessionManager = measurement.k;
                o1_2.k(sessionManager);
                sessionManager.h.m();
                measurement.o().m(new AtomicReference<>());
                measurement.o().n(prefs.B.c());
            }
        }
        zzqp.zza();
        if (config.s(null, g0_2.Q0)) {
            utils.i();
            if (utils.C() == 1L) {
                // fetchAfterBoot is the g0_2.x0 value in seconds plus a random 0 to 4999 ms.
                // Example: x0 = 90 and random 1234 gives 91234. With 60000 ms since boot the delay
                // is 31234 ms, and long after boot it drops to the 500 ms floor.
                long fetchAfterBoot = ((Integer) g0_2.x0.a(null)).intValue() * 1000L + new Random().nextInt(5000);
                measurement.n.getClass();
                long delay = Math.max(500L, fetchAfterBoot - SystemClock.elapsedRealtime());
                // Only delays above the 500 ms floor are logged.
                if (delay > 500L) {
                    o1_2.l(mainLog);
                    debugLog.f(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                }
                o1_2.k(frontend);
                frontend.i();
                // The i2_2 with mode 0 is created once and reused, and b(delay) schedules it with
                // the computed delay.
                if (frontend.o == null) {
                    frontend.o = new i2_2(frontend, frontendOwner, 0);
                }
                frontend.o.b(delay);
            }
        }
        // The flag in prefs.r is set only after every step above has run without throwing.
        prefs.r.b(true);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Kind 0 gives a helper named after this class, with a value holder for the
                // callback appended to the helper's chain. Every other kind uses
                // Object.toString().
                c2.b_2 helper = new c2.b_2(MeasurementRunnable.class.getSimpleName());
                u valueHolder = new u();
                ((u) helper.d_2).b = valueHolder;
                // The new holder is linked after the current tail, and the tail pointer then moves
                // to it, so later appends go after it.
                helper.d_2 = valueHolder;
                valueHolder.a = (a0_2) this.target;
                return helper.toString();
            default:
                return super.toString();
        }
    }
}
