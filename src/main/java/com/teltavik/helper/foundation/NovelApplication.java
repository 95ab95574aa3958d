package com.teltavik.helper.foundation;

import android.app.Application;

import callback.CounterCallback;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.blankj.utilcode.util.Utils;
import com.teltavik.helper.client.handler.EasyHttpProvider;
import com.teltavik.helper.utils.BillingManager;

public class NovelApplication extends Application {
    @Override
    public final void onCreate() {
        // Crash collection is switched on at every start. A billing connection failure is printed
        // and does not stop the application from starting.
        super.onCreate();
        Utils.init(this);
        // On a device the manifest's FirebaseInitProvider and FacebookInitProvider have run before
        // this point and these calls find their work done; a host that installs no content
        // providers (Robolectric) gets it done here.
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);
        EasyHttpProvider httpProvider = EasyHttpProvider.getInstance();
        httpProvider.initEasyOkHttp();
        CounterCallback callback = new CounterCallback(7);
        try {
            BillingManager.getClient().startConnection(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
