/*
 * Parameterless request descriptor whose getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class LinkLandPageApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945bd63d8da83b7ee1dd40aa5a08abde8b6d6207c79cb7ea70c6d8784be71c87bf9";
    }
}
