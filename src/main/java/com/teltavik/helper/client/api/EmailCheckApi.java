/*
 * Parameterless request descriptor whose getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class EmailCheckApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca5031094523d33275febf136086733b78d5e48461b3593b61d0a97de5903196a9214d341c";
    }
}
