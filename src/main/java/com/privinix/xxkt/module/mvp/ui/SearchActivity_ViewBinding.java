/*
 * Resolves the five views of SearchActivity (status bar, back button, search field, search text
 * and clear button) from a root view by ID and stores them in the activity's fields. unbind later
 * nulls them and drops the activity reference, and may be called only once.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;

public class SearchActivity_ViewBinding
        implements Unbinder {
    /**
     * Null after unbind. unbind checks it to refuse a second call.
     */
    public SearchActivity activity;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity searchActivity, View view) {
        this.activity = searchActivity;
        // The status bar needs no cast because its field is a plain View. The other lookups verify
        // the widget type and throw if the ID is absent.
        searchActivity.mStatusBar = Utils.findRequiredView(view, R.id.status_bar, "field 'mStatusBar'");
        searchActivity.mIbtBack = Utils.findRequiredViewAsType(view, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        searchActivity.mEtSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mEtSearch'", AppCompatEditText.class);
        searchActivity.mTvSearch = Utils.findRequiredViewAsType(view, R.id.tv_search, "field 'mTvSearch'", AppCompatTextView.class);
        searchActivity.mIbtClear = Utils.findRequiredViewAsType(view, R.id.ibt_clear, "field 'mIbtClear'", AppCompatImageButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchActivity searchActivity = this.activity;
        // Unbinding twice throws IllegalStateException instead of passing silently.
        if (searchActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Clearing each field lets the view hierarchy be released while the activity object is
        // still referenced.
        searchActivity.mStatusBar = null;
        searchActivity.mIbtBack = null;
        searchActivity.mEtSearch = null;
        searchActivity.mTvSearch = null;
        searchActivity.mIbtClear = null;
    }
}
