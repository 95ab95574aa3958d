/*
 * Paged search request. Callers chain setKeyword, setLimit, setOffset and setType, and the HTTP
 * library reads the four private fields as parameters for one fixed endpoint.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookSearchResultApi implements IRequestApi {

    /**
     * Stays null if setKeyword is skipped; the numeric fields fall back to 0.
     */
    private String keyword;

    private int limit;

    private int offset;

    private int type;

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227a4bac0b4d136601abb6bffecbf726e28";
    }

    /**
     * Every setter returns this, so the request can be built in one chain in any order.
     */
    public BookSearchResultApi setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public BookSearchResultApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BookSearchResultApi setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public BookSearchResultApi setType(int type) {
        this.type = type;
        return this;
    }
}
