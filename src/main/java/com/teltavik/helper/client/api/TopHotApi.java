/*
 * Describes a request for the hjq HTTP library that carries a type code and a place code alongside
 * a fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class TopHotApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f8550834422743bdd21c5fab57854731aa6c2ae474b4";
    }

    public int type;
    public int place;
}
