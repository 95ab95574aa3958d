/*
 * Request carrying one sortType value, set through a chained setter, to a fixed endpoint.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookLibraryQueryApi implements IRequestApi {

    /**
     * Defaults to 0 when setSortType is not called; the code gives the value no range check.
     */
    private int sortType;

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f8550834422770a3135d5a7bb6039ace13e2489aafd79154b2b20872c23442eec034a9a44a3b";
    }

    public BookLibraryQueryApi setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }
}
