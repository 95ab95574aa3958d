/*
 * Request carrying public bookId and chapter ints to a fixed endpoint; callers assign both
 * directly.
 */
package com.teltavik.helper.client.api;

import com.hjq.http.config.IRequestApi;

public class DownloadApi implements IRequestApi {

    public int bookId;

    public int chapter;
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f8550834422754d9abd801ff7f7ecc8fe2884b8b4fe013a0e665bcfb3ad23fdc3babe5508b43";
    }
}
