/*
 * Reads an estimate type and an order id from the launching Intent. For type 0 it sets the host
 * view's title and adds a CourseEstimateContentFragment built from those values. handleIntent
 * fills the fields that showEstimateFragment then reads.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.ui.CourseEstimateContentFragment;

import app.mvp.BasePresenter;
import app.view.FragmentHostView2;

/**
 * 课程评价
 */
public class CourseEstimateActivity2 extends BasePresenter<FragmentHostView2> {

    //== 外部参数
    public int estimateType = -1;//评价类型，默认为-1
    public String courseOrderId;//订课单id


    /**
     * Only type 0 fills the arguments; any other type produces a fragment from an empty Bundle.
     */
    public final void showEstimateFragment() {
        Bundle arguments = new Bundle();
        int type = estimateType;
        if (type == 0) {
            arguments.putInt("type", type);
            arguments.putString("courseOrderId", courseOrderId);
        }
        CourseEstimateContentFragment fragment = CourseEstimateContentFragment.newInstance(arguments);
        if (isViewAttached()) {
            getView().addFragment(fragment);
        }
    }

    public void onInit() {
    }

    public void handleIntent(Intent intent) {
        // A missing extra yields -1, which shows the unknown-type toast; values other than -1 and
        // 0 lead to no action.
        this.estimateType = intent.getIntExtra("type", -1);
        if (estimateType == 0) {
            this.courseOrderId = intent.getStringExtra("courseOrderId");
        }
        int type = this.estimateType;
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
        } else if (type == 0) {
            if (isViewAttached()) {
                getView().setTitleText(R.string.estimate);
            }
            showEstimateFragment();
        }
    }
}
