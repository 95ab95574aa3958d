/*
 * Paged group-detail request built by chaining five setters. bookId, cid, limit and type are ints,
 * but offset is a String, so paging here passes an offset value as text rather than a number. The
 * HTTP library reads these private fields as the request parameters for one fixed endpoint.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookGroupDetailApi implements IRequestApi {

    private int bookId;

    private int cid;

    private int limit;

    /**
     * A String, unlike the int offsets in the other paged requests; it stays null until setOffset
     * is called.
     */
    private String offset;

    private int type;

    /**
     * Each setter returns this, allowing setBookId(1).setCid(2).setLimit(10) and so on in any
     * order.
     */
    public BookGroupDetailApi setBookId(int bookId) {
        this.bookId = bookId;
        return this;
    }

    public BookGroupDetailApi setCid(int cid) {
        this.cid = cid;
        return this;
    }

    public BookGroupDetailApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BookGroupDetailApi setOffset(String offset) {
        this.offset = offset;
        return this;
    }

    public BookGroupDetailApi setType(int type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227ab4cba1c6fa6eb99f712988ac73ead9b5eadf627987cee31b454640dc016568b";
    }
}
