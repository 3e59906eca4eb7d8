/*
 * Wires the views of a user-info screen into a UserInfoActivity's fields and clears them again.
 * The constructor looks up each view by its resource id under the given root view, checks its type
 * and stores it on the target. unbind later nulls the same twelve fields and drops the target, so
 * the two must run in that order, and unbind only once.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.OptionItemView;

public class UserInfoActivity_ViewBinding implements Unbinder
{
    /**
     * Activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    public UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source)
    {
        this.target = target;

        // findRequiredView throws if the id is not found under source, and the quoted string names
        // the field in that error. mStatusBar is kept as a plain View, so it gets no type check.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        // The AsType variant also casts to the given class and fails with an exception naming the
        // field when the view has another type.
        target.mIbtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'mIbtBack'", AppCompatImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvPhotoLabel = Utils.findRequiredViewAsType(source, R.id.tv_photo_label, "field 'mTvPhotoLabel'", AppCompatTextView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", AppCompatImageView.class);
        target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayoutCompat.class);
        target.mOivItemOne = Utils.findRequiredViewAsType(source, R.id.oiv_item_one, "field 'mOivItemOne'", OptionItemView.class);
        target.mOivItemTwo = Utils.findRequiredViewAsType(source, R.id.oiv_item_two, "field 'mOivItemTwo'", OptionItemView.class);
        target.mOivItemThree = Utils.findRequiredViewAsType(source, R.id.oiv_item_three, "field 'mOivItemThree'", OptionItemView.class);
        target.mOivItemFour = Utils.findRequiredViewAsType(source, R.id.oiv_item_four, "field 'mOivItemFour'", OptionItemView.class);
        target.mOivItemFive = Utils.findRequiredViewAsType(source, R.id.oiv_item_five, "field 'mOivItemFive'", OptionItemView.class);
        target.mOivItemSix = Utils.findRequiredViewAsType(source, R.id.oiv_item_six, "field 'mOivItemSix'", OptionItemView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        UserInfoActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails at once instead of
        // passing silently.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding stops holding the activity; the writes below
        // use the local copy instead.
        this.target = null;

        // Nulling each view field lets the views be released while the activity object itself
        // lives on.
        target.mStatusBar = null;
        target.mIbtBack = null;
        target.mTvTitle = null;
        target.mTvPhotoLabel = null;
        target.mIvPhoto = null;
        target.mLlPhoto = null;
        target.mOivItemOne = null;
        target.mOivItemTwo = null;
        target.mOivItemThree = null;
        target.mOivItemFour = null;
        target.mOivItemFive = null;
        target.mOivItemSix = null;
    }
}
