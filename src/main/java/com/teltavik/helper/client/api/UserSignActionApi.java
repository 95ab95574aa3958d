/*
 * Describes a parameterless request for the hjq HTTP library, whose getApi hands back one fixed
 * string constant as the endpoint value.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class UserSignActionApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return  "96750e627b4042c06e30e8ca503109459326ce6406619af213149030ae47a5da";
    }
}
