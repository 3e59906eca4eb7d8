/*
 * Reads a course-list type from the launching intent, sets the title, and shows a
 * CourseListFragment built from that type. For parent accounts it first fetches the children list
 * through FamilyApi and caches it, then shows the fragment whatever the outcome; other accounts
 * get the fragment at once. handleIntent must run first, because openCourseList reads the type,
 * content and organizationId it stores.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;

import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.api.FamilyApi;
import app.view.FragmentHostView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseListFragment;

import java.util.List;

public class CourseListPresenter3 extends BasePresenter<FragmentHostView> {
    public int type = -1;
    public String content;
    public String organizationId;

    public void handleIntent(Intent intent) {
        if (isViewAttached()) {
            getView().showTitle(R.string.course);
        }

        if (intent != null) {
            // A null intent or a missing extra leaves type at -1, which shows the unknown-type
            // toast and stops before any fragment is made.
            type = intent.getIntExtra("type", -1);
            if (type == 1) {
                content = intent.getStringExtra("content");
            } else if (type == 3) {
                organizationId = intent.getStringExtra("organizationId");
            }
        }

        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return;
        }

        if (UserInfoCache.getInstance().isParent()) {
            loadChildren();
        } else {
            openCourseList();
        }
    }

    public final void loadChildren() {
        String token = UserInfoCache.getInstance().getToken();
        // All three callbacks end in openCourseList, so a failed or erroring request still shows
        // the list, only without updating the cached children.
        FamilyApi.getInstance().listChildren(token, new RequestCallback<List<MyChildren>, String>() {
            @Override
            public void onFailure(String code, Exception error) {
                openCourseList();
            }

            @Override
            public void onError(String errorMsg) {
                openCourseList();
            }

            @Override
            public void onSuccess(List<MyChildren> list) {
                String uId = UserInfoCache.getInstance().getId();
                // Children are cached under the current user's id before the fragment is created.
                MyChildrenCache.getInstance().saveChildren(uId, list);

                openCourseList();
            }
        });
    }

    public void openCourseList() {
        Bundle bundle = new Bundle();
        // Only type 3 passes through as is; every other type becomes 1, and content is forwarded
        // only when the type was 1, so type 2 yields a type-1 bundle with no content.
        if (type == 3) {
            bundle.putInt("type", 3);
            bundle.putString("organizationId", organizationId);
        } else {
            bundle.putInt("type", 1);
            if (type == 1) {
                bundle.putString("content", content);
            }
        }
        CourseListFragment fragment = CourseListFragment.newInstance(bundle);
        if (isViewAttached()) {
            getView().showFragment(fragment);
        }
    }
}
