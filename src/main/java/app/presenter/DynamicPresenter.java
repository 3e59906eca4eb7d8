/*
 * Presenter for a screen that hosts a dynamic-feed fragment. parseIntent reads the type and id
 * from the launching Intent, requires course details for type 3, and only then registers with the
 * event bus. initView sets the title, shows or hides the publish button by type and user role, and
 * shows the fragment with the same type and id. openPublish forwards those values to the publish
 * activity. parseIntent has to run first, because every other method reads the fields it fills.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.mvp.BasePresenter;
import app.event.EventBusHelper;
import app.view.FragmentSwitchView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.event.DynamicChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.DynamicFragment;
import com.privinix.xxkt.module.mvp.ui.DynamicPublishActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态页面 Presenter
 */
public class DynamicPresenter extends BasePresenter<FragmentSwitchView> {

    /**
     * Stays -1 until parseIntent reads the "type" extra; -1 is also the result when the extra is
     * absent, and parseIntent rejects it.
     */
    public int type = -1;

    public String contentId;

    public CourseDetail courseDetail;

    public CourseOrderDetail courseOrderDetail;

    /**
     * Delivered on the main thread once parseIntent has registered this presenter; the handler
     * body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicChangedEvent(DynamicChangedEvent event) {
    }

    public final void showDynamicFragment() {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("id", contentId);

        if (isViewAttached()) {
            getView().showFragment(DynamicFragment.newInstance(args));
        }
    }

    public final void updatePublishVisibility() {
        int vis = View.GONE;
        // Visible only for type 1 with an after-school teacher, or type 3 with an org admin; for
        // example, type 3 with a teacher who is not an admin gives GONE.
        if ((type == 1
                && UserInfoCache.getInstance().isAfterSchoolTeacher())
                || (type == 3 && UserInfoCache.getInstance().isOrgAdmin())) {
            vis = View.VISIBLE;
        }
        if (isViewAttached()) {
            getView().setPublishVisibility(vis);
        }
    }

    public void initView() {
        if (isViewAttached()) {
            getView().setTitleText(R.string.dynamic);
        }

        updatePublishVisibility();

        showDynamicFragment();
    }

    public boolean parseIntent(Intent intent) {
        type = intent.getIntExtra("type", -1);
        contentId = intent.getStringExtra("id");

        // Type 3 needs at least one of the two course objects, and either one alone is accepted;
        // if both are null, a toast is shown and false is returned before any registration.
        if (type == 3) {
            courseDetail = (CourseDetail) intent.getSerializableExtra("courseDetail");
            courseOrderDetail = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");
            if (courseDetail == null && courseOrderDetail == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                }
                return false;
            }
        }
        // Reached for every type, so an Intent with no "type" extra fails here even after the type
        // 3 check passed.
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        // Registration happens only on the success path, so a rejected Intent leaves the presenter
        // unregistered.
        EventBusHelper.register(this);
        return true;
    }

    public void openPublish() {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("id", contentId);
        // Course objects are forwarded only for type 3, which matches what parseIntent required.
        if (type == 3) {
            intent.putExtra("courseDetail", courseDetail);
            intent.putExtra("courseOrderDetail", courseOrderDetail);
        }
        if (isViewAttached()) {
            getView().startActivityTo(intent, DynamicPublishActivity.class);
        }
    }
}
