package app.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BasePresenter;
import app.view.LoadingStatusView;

import com.privinix.xxkt.module.adapter.CoursePhotoDetailAdapter;
import com.privinix.xxkt.module.bean.FileDetail;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.List;

public class CoursePhotoPresenter extends BasePresenter<LoadingStatusView> {
    public CoursePhotoDetailAdapter adapter;
    public CourseDetail courseDetail;
    public List<FileDetail> photos;

    /**
     * Returns true only when a course detail with at least one file is present; a null bundle
     * keeps any course detail already held.
     */
    public boolean loadCourseDetail(Bundle bundle) {
        if (bundle != null) {
            courseDetail = (CourseDetail) bundle.getSerializable("courseDetail");
        }

        if (courseDetail != null) {
            photos = courseDetail.getDetails();
            if (photos != null && !photos.isEmpty()) {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                return true;
            }
        }

        if (isViewAttached()) {
            getView().showStatus(LoadingPagerLayout.Status.EMPTY);
        }
        return false;
    }


    public void setupPhotoList(Context context, RecyclerView recyclerView) {
        // The adapter is made once and reused, so later calls only replace its items.
        if (adapter == null) {
            adapter = new CoursePhotoDetailAdapter(context);
        }

        adapter.setItems(photos);
        recyclerView.setAdapter(adapter);
    }
}
