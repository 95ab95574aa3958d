/*
 * Parameterless request descriptor whose getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookGroupApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227febfcbd670301b3af2cea8ddc21ee76a404106ca7546229a7a7c34f925447058";
    }
}
