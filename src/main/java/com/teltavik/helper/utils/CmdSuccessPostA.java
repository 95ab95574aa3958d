/*
 * Ignores the response object and, on success, posts PreferenceKeys.SUCCESS_A to
 * DeepLinkRouter.bookLiveData; a failure posts nothing.
 */
package com.teltavik.helper.utils;

import com.teltavik.helper.client.request.BaseRequest;

import constants.PreferenceKeys;

public final class CmdSuccessPostA implements BaseRequest.OnResponseCallback {
    @Override
    public final void onSuccess(Object response) {
        DeepLinkRouter.bookLiveData.postValue(PreferenceKeys.SUCCESS_A);
    }

    @Override
    public final void onFailed() {

    }
}
