/*
 * Butter Knife `Unbinder` for `EditQuantityDialog`. The constructor looks up the `tv_title` view
 * in `source` as an `AppCompatTextView` by calling `Utils.findRequiredViewAsType`. `unbind` throws
 * `IllegalStateException` reporting that the bindings are already cleared.
 */
package com.privinix.xxkt.module.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class EditQuantityDialog_ViewBinding implements Unbinder {
    @UiThread
    public EditQuantityDialog_ViewBinding(EditQuantityDialog dialog, View source) {
        AppCompatTextView titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
