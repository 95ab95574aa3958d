/*
 * Paged list request whose private limit and offset are set through chained setters. The HTTP
 * library then reads these fields and sends them to one fixed endpoint.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookAutoUnlockListApi implements IRequestApi {

    private int limit;

    private int offset;

    /**
     * Returns this so a caller can write setLimit(20).setOffset(40) in one expression before
     * sending.
     */
    public BookAutoUnlockListApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * An unset offset stays 0, which requests from the first position.
     */
    public BookAutoUnlockListApi setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f855083442273925ce474a7379c3cc153f922b7bc905519e5ace0b6724fbbd95260aa210c80a";
    }
}
