/*
 * Describes a parameterless request for the hjq HTTP library, whose getApi hands back one fixed
 * string constant as the endpoint value.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ParkCheckApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945812d4f8f104c8355398271a7a57a537652f5fde957c86ca1d133f893e0237041";
    }
}
