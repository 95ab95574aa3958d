/*
 * Parameterless request descriptor whose getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class EmailResetApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945d5ee2975bc6a3f39a65bb8e0df42f8d282efd52c165ae2a408e5a15d5d7545cf";
    }
}
