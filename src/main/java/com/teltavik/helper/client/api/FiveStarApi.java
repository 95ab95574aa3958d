/*
 * Parameterless request descriptor whose getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class FiveStarApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca503109458cd7fae9a86f34f19e1d4f887321db2e148c6ee4189e007c0980b4ca7344606d";
    }
}
