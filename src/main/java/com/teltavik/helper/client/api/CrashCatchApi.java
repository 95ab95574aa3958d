/*
 * Parameterless request descriptor whose getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class CrashCatchApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca503109458c11a871791564f6570865d7974bc193d6f1bf69d1cd73bcc52854f62c895874";
    }
}
