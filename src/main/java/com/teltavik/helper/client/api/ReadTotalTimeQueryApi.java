/*
 * Describes a parameterless request for the hjq HTTP library, whose getApi hands back one fixed,
 * longer-than-usual string constant as the endpoint value.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ReadTotalTimeQueryApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945fa26f0ad93517ec7134e77cb1d7b3a5e93b0a3018d6e6236ccf834e870e4c1eb7bc72a4a52b69ad4faef8ab809166591";
    }
}
