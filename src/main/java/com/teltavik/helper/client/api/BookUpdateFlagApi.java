/*
 * Parameterless request descriptor whose getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookUpdateFlagApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227ce06cdb1c452ee5d6afd13f59ec2cc2949fad3f8a82aec74cb600c734c662594127bf4a00891299f5c941ad513e03c09";
    }
}
