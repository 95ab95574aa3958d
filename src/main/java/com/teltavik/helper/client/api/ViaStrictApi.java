/*
 * Describes a request for the hjq HTTP library that carries one book identifier alongside a fixed
 * endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ViaStrictApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227ac63bfada7dde3db1c4c3ced3c4659af0630aa9d63ee87982ec30ef9124e0019";
    }

    /**
     * Public with no default, so an unassigned bookId is sent as 0.
     */
    public int bookId;
}
