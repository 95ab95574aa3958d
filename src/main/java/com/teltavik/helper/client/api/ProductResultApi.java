/*
 * Describes a request for the hjq HTTP library that carries one integer flag, thirdPartyPayment,
 * alongside a fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ProductResultApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca5031094515dc5fa1ef0b0d0cadf865fe0a4ae0fa";
    }

    public int thirdPartyPayment;
}
