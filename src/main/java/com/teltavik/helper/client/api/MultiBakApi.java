/*
 * Describes a parameterless request for the hjq HTTP library, whose getApi hands back one fixed
 * string constant as the endpoint value.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class MultiBakApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227fd1f8cba99db5d4b0f578219cfec7330b41c3da10125983c2872d9daa0e21bfc";
    }
}
