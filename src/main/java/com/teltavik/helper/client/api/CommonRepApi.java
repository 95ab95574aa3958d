/*
 * Parameterless request descriptor whose getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class CommonRepApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca503109450017e65d25b4029bba1e9790c2b2beb3620cd2f40618d6d2a9effcc3419d50d0";
    }
}
