/*
 * A concrete order-management content page that gives OMContentFragment a CourseOrderListFragment
 * presenter; the base class does all the view work.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.presenter.CourseOrderListFragment;

public class OMCMFragment extends OMContentFragment<CourseOrderListFragment> {

    public static OMCMFragment newInstance(Bundle bundle) {
        OMCMFragment fragment = new OMCMFragment();
        // The bundle becomes the fragment's arguments, which the base class later passes to
        // presenter.parseArguments in lazyInitData.
        fragment.setArguments(bundle);
        return fragment;
    }

    /*********************************************************** BaseView/MVP *******************************************************************/

    @Override
    public @NonNull
    CourseOrderListFragment createPresenter() {
        return new CourseOrderListFragment();
    }

}
