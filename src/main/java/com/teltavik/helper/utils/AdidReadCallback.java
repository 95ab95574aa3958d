/*
 * Stores the Adjust device ID passed to onAdidRead in the static AppUtils2.lastQuery, replacing
 * any earlier value.
 */
package com.teltavik.helper.utils;

import com.adjust.sdk.OnAdidReadListener;

import app.utils.AppUtils2;

public final class AdidReadCallback implements OnAdidReadListener {
    @Override
    public final void onAdidRead(String adid) {
        AppUtils2.lastQuery = adid;
    }
}
