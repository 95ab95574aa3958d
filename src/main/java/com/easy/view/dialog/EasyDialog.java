package com.easy.view.dialog;

import android.app.Dialog;

public class EasyDialog  extends Dialog {

    /**
     * Protected, so only subclasses and same-package code can construct one.
     */
    protected EasyDialog() {
        super(null);
    }
}
