/*
 * Request for one book's chapter listing. Callers chain setBookId and setMinChapter, and the HTTP
 * library reads both private fields as parameters for a fixed endpoint.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookCatalogueApi implements IRequestApi {

    private int bookId;

    private int minChapter;

    public BookCatalogueApi setBookId(int bookId) {
        this.bookId = bookId;
        return this;
    }

    /**
     * Returns this for chaining; if never called, minChapter stays 0.
     */
    public BookCatalogueApi setMinChapter(int minChapter) {
        this.minChapter = minChapter;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227e779aa180dd6b87f565580796fb0d04336a8b53ebe948da9c093a9365712423a";
    }

}
