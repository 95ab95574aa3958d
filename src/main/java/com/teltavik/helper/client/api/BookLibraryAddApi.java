/*
 * Parameterless request descriptor; getApi always returns the same fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookLibraryAddApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227b3d2af08b86309aae5117f5efbc65abf";
    }
}
