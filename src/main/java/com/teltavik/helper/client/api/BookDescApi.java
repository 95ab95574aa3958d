/*
 * Request carrying one bookId, set through a chained setter, to a fixed endpoint.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 图书描述
 */

public class BookDescApi implements IRequestApi {

    /**
     * Private, so setBookId is the only way to assign it; it defaults to 0.
     */
    private int bookId;

    public BookDescApi setBookId(int bookId) {
        this.bookId = bookId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227214a0c0d828024141e0c20a0405bd88a";
    }
}
