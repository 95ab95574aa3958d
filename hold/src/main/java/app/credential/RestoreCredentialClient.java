/*
 * Holds one i instance named RestoreCredential.API, built once at class load, and a constructor
 * that hands context, activity, descriptor, options and settings unchanged to m.
 */
package app.credential;

import android.app.Activity;
import android.content.Context;

import app.builders.ClientBuilder;

import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.m;

public final class RestoreCredentialClient extends m {
    public static final i CREDENTIAL_API;

    static {
        // The static block runs once per class load, so every caller shares this one h and
        // CREDENTIAL_API.
        h clientKey = new h();
        CREDENTIAL_API = new i("RestoreCredential.API", new ClientBuilder(10), clientKey);
    }

    public RestoreCredentialClient(Context context, Activity activity, i api, com.google.android.gms.common.api.e_2 options, l settings) {
        super(context, activity, api, options, settings);
    }
}
