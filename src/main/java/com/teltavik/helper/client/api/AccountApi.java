/*
 * Request descriptor with no parameters; getApi always hands the HTTP library one fixed endpoint
 * string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class AccountApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        // Constant string, so every instance of this class targets the same endpoint.
        return "96750e627b4042c06e30e8ca5031094552846bf9735ced7ce6b6f0f0223ae363";
    }
}
