/*
 * Describes a parameterless request for the hjq HTTP library, whose getApi hands back one fixed
 * string constant as the endpoint value.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class QueryBuyInfoApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945739ecb2ad9153b3a469ca54ae333a91c1eeaeec598729f60359f41f4b7491b75";
    }
}
