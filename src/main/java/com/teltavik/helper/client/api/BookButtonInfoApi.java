/*
 * Request carrying a single public bookId field to one fixed endpoint; when it is left unset,
 * bookId is 0.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookButtonInfoApi implements IRequestApi {

    public int bookId;

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f8550834422768ed5beb04ad0b2bc78369564d852a103da35df6d6cfb7a117818b2c203d1ba8";
    }
}
