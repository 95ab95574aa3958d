/*
 * Parameterless request descriptor whose getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookSearchRecApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227a80804373b116eb96dd018e3e9500a90fe9687e9f292fbba8441029b072b7fe9";
    }
}
