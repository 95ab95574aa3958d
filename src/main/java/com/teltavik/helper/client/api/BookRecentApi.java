/*
 * Paged request whose private limit and offset, set through chained setters, become parameters for
 * a fixed endpoint.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookRecentApi implements IRequestApi {

    private int limit;

    /**
     * Both paging fields default to 0 when their setters are skipped.
     */
    private int offset;
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227e2cabc0af5d9411d28e175eaa4d375420fa249b2ceaea4056c690e6fdb818655";
    }

    /**
     * Returns this, so setLimit(20).setOffset(0) builds the request in one expression.
     */
    public BookRecentApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BookRecentApi setOffset(int offset) {
        this.offset = offset;
        return this;
    }
}
