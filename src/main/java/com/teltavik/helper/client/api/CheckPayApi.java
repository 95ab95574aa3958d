/*
 * Parameterless request descriptor; getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class CheckPayApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945ba38d13d6983004ffbf1bf738fe48f4e";
    }
}
