/*
 * Implements ViewBinding with getRoot returning null, so no root view is exposed.
 */
package com.easy.view.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayHexKeyboardBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
