/*
 * Dialog subclass with only a protected constructor that passes the context to `Dialog`.
 */
package com.privinix.xxkt.module.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;

@SuppressLint("NonConstantResourceId")
public class EditQuantityDialog extends Dialog {
    protected EditQuantityDialog(Context context) {
        super(context);
    }
}
