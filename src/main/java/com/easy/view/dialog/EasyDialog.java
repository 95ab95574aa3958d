/*
 * Dialog base whose protected constructor just passes the context to Dialog.
 */
package com.easy.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class EasyDialog  extends Dialog {

    protected EasyDialog(Context context) {
        super(context);
    }
}
