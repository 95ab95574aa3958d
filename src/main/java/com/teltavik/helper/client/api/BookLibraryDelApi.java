/*
 * Parameterless request descriptor; getApi always returns the same fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookLibraryDelApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227b34a156952d7859372a2c1c74276aadf";
    }
}
