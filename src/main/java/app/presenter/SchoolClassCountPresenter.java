package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.api.SchoolClassApi;
import app.view.NoticeView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.SchoolClassCountListAdapter;
import com.privinix.xxkt.module.adapter.holder.SchoolClassCountItemVH;
import com.privinix.xxkt.module.bean.SchoolClassDetail;
import com.privinix.xxkt.module.bean.SchoolClassListBean;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.StudentManageActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

public class SchoolClassCountPresenter extends BasePresenter<NoticeView>
        implements SchoolClassCountItemVH.OnItemClickListener {
    public int type = -1;
    public String schoolId;
    public int loadMode = 0;
    public int pageNumber = 1;
    /**
     * With a totalPage of 1 the first response already disables load more.
     */
    public int pageSize = 1000;
    public SchoolClassCountListAdapter adapter;
    public List<SchoolClassDetail> classList = new ArrayList<>();
    public String courseOrderId;

    public void parseIntent(Intent intent) {
        if (isViewAttached()) {
            getView().showTitle(R.string.class_and_grade);
        }

        // The default here is 0, not -1, so the unknown-type branch below is reached only when the
        // extra is explicitly -1.
        type = intent.getIntExtra("type", 0);
        schoolId = intent.getStringExtra("school_id");

        if (type == 2) {
            //课程订单id
            courseOrderId = intent.getStringExtra("courseOrderId");
            String courseOrderDetail = (String) intent.getSerializableExtra("courseOrderDetail");
        }

        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return;
        }

        requestClassList();
    }

    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if (adapter == null) {
            adapter = new SchoolClassCountListAdapter(context);
        }

        adapter.setClasses(classList);
        // The presenter itself receives item taps through onItemClick.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void onRefresh() {
        refreshData();
    }

    public final void requestClassList() {
        String token = UserInfoCache.getInstance().getToken();
        String orgId = UserInfoCache.getInstance().getOrgId();

        // Types 1 and 2 query the school id from the intent; every other type queries the current
        // user's org id.
        SchoolClassApi.getInstance().getSchoolClassPage(
                token,
                type == 1 || type == 2 ? schoolId : orgId,
                "",
                2,
                pageNumber,
                pageSize,
                new RequestCallback<SchoolClassListBean, String>() {
                    @Override
                    public void onFailure(String code, Exception error) {
                        // On failure the code string is what the user sees as the message.
                        showError(code);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showError(errorMsg);
                    }

                    @Override
                    public void onSuccess(SchoolClassListBean classListBean) {
                        if (isViewAttached()) {
                            // Success status is shown before the data is examined, so an empty
                            // result switches it to empty right after.
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }

                        handleClassList(classListBean);
                    }
                });
    }

    public final void updateRefreshState(boolean state) {
        // Mode 0 finishes the pull-to-refresh indicator and mode 1 the load-more indicator; any
        // other mode finishes neither.
        if (loadMode == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(state);
            }
        } else if (loadMode == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(state);
            }
        }
    }

    public final void showError(String msg) {
        if (isViewAttached()) {
            // Nothing is shown when no view is attached; otherwise load more stays off until a
            // later successful response enables it again.
            updateRefreshState(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(msg);
            getView().showMessage(msg);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    public final void handleClassList(SchoolClassListBean data) {
        if (data == null) {
            return;
        }

        // A zero or negative totalRecord clears the list; otherwise a refresh replaces it and a
        // load-more appends to it.
        if (data.getTotalRecord() <= 0) {
            classList.clear();
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        } else {
            List<SchoolClassDetail> results = data.getResults();
            if (loadMode == 0) {
                classList.clear();
            }
            classList.addAll(results);
        }

        updateRefreshState(true);
        int totalPage = data.getTotalPage();
        // moreData is true once the current page reaches the last one, and then marks no more data
        // and disables load more: with totalPage 3, page 1 gives false and page 3 gives true.
        boolean moreData = pageNumber >= totalPage;
        if (isViewAttached()) {
            getView().setNoMoreData(moreData);
            getView().setLoadMoreEnabled(!moreData);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void retryLoad() {
        refreshData();
    }

    public void loadMoreData() {
        // Mode and page are set before the request so that handleClassList appends and
        // updateRefreshState finishes the load-more indicator.
        loadMode = 1;
        pageNumber += 1;
        requestClassList();
    }

    public void refreshData() {
        loadMode = 0;
        pageNumber = 1;
        requestClassList();
    }

    @Override
    public void onItemClick(View view, SchoolClassDetail classDetail, int position) {
        if (classDetail == null) {
            return;
        }

        String classId = classDetail.getCId();

        if (isViewAttached()) {
            Intent intent = new Intent();
            // The list's type maps to the student screen's type: 0 to 2, 1 to 6, and 2 to 8
            // together with the course-order id; any other type sends no type extra.
            if (type == 0) {
                intent.putExtra("type", 2);
            } else if (type == 1) {
                intent.putExtra("type", 6);
            } else if (type == 2) {
                intent.putExtra("type", 8);
                intent.putExtra("courseOrderId", courseOrderId);
            }
            intent.putExtra("classId", classId);
            getView().startActivityTo(intent, StudentManageActivity.class);
        }
    }
}
