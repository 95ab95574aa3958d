/*
 * Returns the RequestManager to use for a Context. On the main thread, a FragmentActivity gets one
 * manager per Lifecycle. That manager is cached in a LifecycleManagerMap, made on first use with a
 * new LifecycleListenerSet, and dropped from the map when the lifecycle is destroyed. Work off the
 * main thread, Application contexts and contexts that resolve to no activity share one
 * application-wide manager, created lazily under a lock. ContextWrappers are unwrapped step by
 * step through their base contexts.
 */
package talsatix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.HashMap;

import app.listener2.SharedCallback;

import appstate.LifecycleManagerMap;

import bitmap.HardwareConfig;

import util.Util;

public final class RequestManagerRetriever implements Handler.Callback {
    /**
     * One shared default factory, used by every retriever for its map.
     */
    public static final BookOpener defaultFactory = new BookOpener();
    public final BookOpener factory;
    public final FragmentAttachListener attachListener;
    public final LifecycleManagerMap lifecycleMapper;
    /**
     * Volatile so that a thread which sees it non-null also sees a fully built manager, as the
     * double-checked lock in fromNonUiContext needs.
     */
    public volatile RequestManager requestManager;

    public RequestManagerRetriever() {
        new ArrayMap();
        this.factory = defaultFactory;
        LifecycleManagerMap lifecycleManagerMap = new LifecycleManagerMap();
        lifecycleManagerMap.managers = new HashMap<>();
        lifecycleManagerMap.factory = this.factory;
        this.lifecycleMapper = lifecycleManagerMap;
        // InitCallback is used only when both HardwareConfig flags are true; otherwise a
        // BookOpener serves as the attach listener.
        this.attachListener = (HardwareConfig.IS_SUPPORTED && HardwareConfig.BLOCK_UNTIL_DRAWN) ? new InitCallback() : new BookOpener();
    }

    public RequestManager getManager(Context context) {
        if (context != null) {
            char[] hexChars = Util.HEX_CHAR_ARRAY;
            // Any call off the main looper, and any Application context, gets the shared manager.
            if (Looper.myLooper() != Looper.getMainLooper() || (context instanceof Application)) {
                return fromNonUiContext(context);
            }
            if (context instanceof FragmentActivity) {
                return fromFragmentActivity((FragmentActivity) context);
            }
            // Unwraps only while the base context has an application context, so a wrapper around
            // a FragmentActivity resolves to that activity's per-lifecycle manager.
            if (context instanceof ContextWrapper) {
                ContextWrapper contextWrapper = (ContextWrapper) context;
                if (contextWrapper.getBaseContext().getApplicationContext() != null) {
                    return getManager(contextWrapper.getBaseContext());
                }
            }
            return fromNonUiContext(context);
        }
        // A null context is rejected with IllegalArgumentException.
        throw new IllegalArgumentException("You cannot start a load on a null Context");
    }

    private RequestManager fromFragmentActivity(FragmentActivity fragmentActivity) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (fragmentActivity.isDestroyed()) {
                throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
            }
            this.attachListener.attach(fragmentActivity);
            // True when the wrapper chain holds no Activity or the activity is not finishing, so a
            // finishing activity gets a manager that is not started here.
            boolean shouldStart = findActivity(fragmentActivity) == null || !fragmentActivity.isFinishing();
            Glide glide = Glide.get(fragmentActivity.getApplicationContext());
            Lifecycle lifecycle = fragmentActivity.getLifecycle();
            fragmentActivity.getSupportFragmentManager();
            LifecycleManagerMap lifecycleManagerMap = this.lifecycleMapper;
            Util.assertMainThread();
            Util.assertMainThread();
            // Managers are keyed by Lifecycle, so every call for the same activity returns the
            // same instance.
            RequestManager manager = (RequestManager) ((HashMap) lifecycleManagerMap.managers).get(lifecycle);
            if (manager == null) {
                LifecycleListenerSet lifecycleListenerSet = new LifecycleListenerSet(lifecycle);
                BookOpener node = new BookOpener();
                ((BookOpener) lifecycleManagerMap.factory).getClass();
                manager = new RequestManager(glide, lifecycleListenerSet, node, fragmentActivity);
                ((HashMap) lifecycleManagerMap.managers).put(lifecycle, manager);
                // addListener replays the state at once. If the lifecycle is already destroyed,
                // MapCleanupListener runs right away and removes the entry just put.
                lifecycleListenerSet.addListener(new MapCleanupListener(lifecycleManagerMap, lifecycle));
                if (shouldStart) {
                    manager.onStart();
                }
            }
            return manager;
        } else {
            // Off the main thread, the activity falls back to its application context and so gets
            // the shared manager.
            return getManager(fragmentActivity.getApplicationContext());
        }
    }

    private RequestManager fromNonUiContext(Context context) {
        if (this.requestManager == null) {
            // Double-checked locking: the second null check inside the lock stops two threads from
            // each creating a manager.
            synchronized (this) {
                if (this.requestManager == null) {
                    Glide glide = Glide.get(context.getApplicationContext());
                    SharedCallback lifecycle = new SharedCallback(29);
                    BookOpener node = new BookOpener();
                    // Built on the application context, so the shared manager holds no reference
                    // to an activity.
                    this.requestManager = new RequestManager(glide, lifecycle, node, context.getApplicationContext());
                }
            }
        }
        return this.requestManager;
    }

    /**
     * Follows base contexts through wrappers; returns null when the chain ends at something that
     * is neither an Activity nor a wrapper.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Consumes no message.
        return false;
    }
}
