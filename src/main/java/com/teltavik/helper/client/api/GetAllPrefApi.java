/*
 * Parameterless request descriptor whose getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetAllPrefApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227ab4cba1c6fa6eb99f712988ac73ead9b94be57b87b5450de7181cba23627076a";
    }
}
