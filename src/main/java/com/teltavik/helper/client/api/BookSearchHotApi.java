/*
 * Parameterless request descriptor; getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookSearchHotApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f855083442274d17f1f7863ffc36b5a70138634e9b10";
    }
}
