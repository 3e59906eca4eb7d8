/*
 * Drives a paged, multi-select teacher picker. readArguments takes a subject filter and previously
 * chosen teacher ids from the launching Intent and requests the first page. requestTeachers
 * queries TeacherApi with the cached token and org id, and the callback routes a reply to
 * showTeachers or an error to showError. loadFirstPage and loadNextPage set loadMode and pageNo
 * before each request, and these fields decide whether the list is replaced or appended and which
 * refresh indicator is stopped. Ticks are kept both on each ChooseTeacherItem and as uIds in
 * selectedTeacherIds, so they are restored when pages are rebuilt, and confirmSelection returns
 * the ticked TeacherInfo objects as the "teacherInfo" extra.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.AlertView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ChooseTeacherListAdapter;
import com.privinix.xxkt.module.adapter.bean.ChooseTeacherItem;
import com.privinix.xxkt.module.adapter.holder.ChooseTeacherListItemVH;
import com.privinix.xxkt.module.bean.TeacherInfo;
import com.privinix.xxkt.module.bean.TeacherInfoListEntity;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.TeacherApi;

import app.logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ChooseTeacherPresenter extends BasePresenter<AlertView>
        implements ChooseTeacherListItemVH.OnItemCheckedListener {
    public static final String TAG = ChooseTeacherPresenter.class.getSimpleName();

    public String subjectId;
    /**
     * Holds uIds of ticked teachers, seeded from the "teacherIds" extra; it may be null until
     * readArguments or the first tick, which is why every reader checks for null first.
     */
    public ArrayList<String> selectedTeacherIds;
    public ChooseTeacherListAdapter adapter;
    /**
     * 0 means the last request was a first-page load that replaces the list, 1 a next-page load
     * that appends; setLoadingState and showTeachers both read it.
     */
    public int loadMode = 0;
    /**
     * 1-based page number sent to the API and compared with the reply's total page count to decide
     * whether more pages remain.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    public List<ChooseTeacherItem> teachers = new ArrayList<>();

    /**
     * Stops the indicator that matches loadMode, passing the success flag; a loadMode other than 0
     * or 1 stops neither.
     */
    public final void setLoadingState(boolean finish) {
        if (loadMode == 0) {
            if (isViewAttached()) getView().finishRefresh(finish);
        } else if (loadMode == 1) {
            if (isViewAttached()) getView().finishLoadMore(finish);
        }
    }

    /*
     * 获取选中的教师列表，并回传给调用方
     * */
    public void confirmSelection() {
        if (this.teachers == null) return;
        int size = this.teachers.size();
        // The result is built from the selected flags of the items loaded so far, not from
        // selectedTeacherIds.
        ArrayList<TeacherInfo> teacherInfoList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ChooseTeacherItem item = this.teachers.get(i);
            boolean selected = item.isSelected();
            if (selected) {
                Logger2.log(TAG, "选中的老师 = " + item.getTeacherInfo());
                teacherInfoList.add(item.getTeacherInfo());
            }
        }
        if (isViewAttached()) {
            Intent data = new Intent();
            data.putExtra("teacherInfo", teacherInfoList);
            getView().setActivityResult(Activity.RESULT_OK, data);
        }
    }

    public void refresh() {
        loadFirstPage();
    }

    /**
     * Static entry points that take the presenter explicitly; the anonymous callback in
     * requestTeachers calls them with ChooseTeacherPresenter.this.
     */
    public static void handleTeachersLoaded(ChooseTeacherPresenter presenter, TeacherInfoListEntity listEntity) {
        presenter.showTeachers(listEntity);
    }

    public static void handleLoadError(ChooseTeacherPresenter presenter, String errorMessage) {
        presenter.showError(errorMessage);
    }

    @Override
    public void onItemChecked(View view, boolean selected, ChooseTeacherItem item, int position) {
        try {
            item.setSelected(selected);
            String uId = item.getTeacherInfo().getUId();
            // The item flag is set first, then the id list follows it: an untick removes the uId,
            // and a tick adds it only when absent, so the list keeps no duplicates. Any exception
            // in these steps is printed and swallowed.
            if (selectedTeacherIds == null) selectedTeacherIds = new ArrayList<>();
            if (!selected) selectedTeacherIds.remove(uId);
            else if (!selectedTeacherIds.contains(uId)) selectedTeacherIds.add(uId);
            if (adapter != null) adapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reload() {
        loadFirstPage();
    }

    /**
     * Sends the current pageNo, with pageSize as rows, empty name, phone and teacher id filters,
     * and subjectId as the curriculum filter. Callers set loadMode and pageNo beforehand, because
     * the reply is interpreted with them.
     */
    public final void requestTeachers() {
        String token = UserInfoCache.getInstance().getToken();
        String orgId = UserInfoCache.getInstance().getOrgId();
        String teacherName = "";
        String teacherPhone = "";
        int tCheck = 2;
        String curriculumSystem = subjectId;
        String teacherId = "";
        int rows = pageSize;
        TeacherApi.getInstance().getTeacherInfoByFilter(token, orgId,
                teacherName, teacherPhone, tCheck, curriculumSystem,
                teacherId, pageNo, rows, new RequestCallback<TeacherInfoListEntity, String>() {
                    @Override
                    public void onSuccess(TeacherInfoListEntity result) {
                        if (isViewAttached()) getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        handleTeachersLoaded(ChooseTeacherPresenter.this, result);
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        handleLoadError(ChooseTeacherPresenter.this, message);
                    }

                    @Override
                    public void onError(String error) {
                        handleLoadError(ChooseTeacherPresenter.this, error);
                    }
                });
    }

    /**
     * pageNo is raised before the request, so after pages 1 and 2 have loaded, a call asks for
     * page 3.
     */
    public void loadNextPage() {
        loadMode = 1;
        pageNo++;
        requestTeachers();
    }

    public void loadFirstPage() {
        loadMode = 0;
        pageNo = 1;
        requestTeachers();
    }

    /**
     * On any failure the active indicator is stopped as failed and load-more is turned off; only a
     * later successful load in showTeachers turns it back on.
     */
    public final void showError(String message) {
        if (isViewAttached()) {
            setLoadingState(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(message);
            getView().showMessage(message);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showTeachers(TeacherInfoListEntity result) {
        if (result != null) {
            boolean last = false;
            int totalRecord = result.getTotalRecord();
            // A total of zero or less empties the list and shows the empty state, whatever the
            // load mode.
            if (totalRecord <= 0) {
                teachers.clear();
                if (isViewAttached()) getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            } else {
                List<TeacherInfo> infoList = result.getResults();
                // A first-page load replaces the list; a next-page load appends to what is already
                // shown.
                if (loadMode == 0) teachers.clear();
                if (infoList != null && !infoList.isEmpty()) {
                    int size = infoList.size();
                    for (int i = 0; i < size; i++) {
                        TeacherInfo teacherInfo = infoList.get(i);
                        String uId = teacherInfo.getUId();
                        ChooseTeacherItem item = new ChooseTeacherItem();
                        item.setTeacherInfo(teacherInfo);
                        // Ticked when its uId is in the selected ids; a null id list ticks none.
                        item.setSelected(selectedTeacherIds != null && selectedTeacherIds.contains(uId));
                        teachers.add(item);
                    }
                }
            }
            setLoadingState(true);
            int totalPage = result.getTotalPage();
            // Example: with pageNo 3 and totalPage 3, last becomes true, so no-more-data is shown
            // and load-more is disabled. An empty reply with totalPage 0 also counts as last,
            // since pageNo is at least 1.
            if (pageNo >= totalPage) last = true;
            if (isViewAttached()) {
                getView().setNoMoreData(last);
                getView().setLoadMoreEnabled(!last);
            }
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }


    /**
     * Creates the adapter once and hands it the teachers list and this presenter as tick listener;
     * the notify calls in showTeachers and onItemChecked do nothing until this has run.
     */
    public void setupAdapter(Context context, RecyclerView refreshRecyclerView) {
        if (adapter == null) adapter = new ChooseTeacherListAdapter(context);
        adapter.setItems(teachers);
        adapter.setListener(this);
        refreshRecyclerView.setAdapter(adapter);
    }

    /*
     * 读取科目筛选条件和已选中的教师 id 列表，然后请求教师列表
     * */
    public void readArguments(Intent intent) {
        if (isViewAttached()) getView().showTitle(R.string.choose_teacher);
        subjectId = intent.getStringExtra("filterSubject");
        selectedTeacherIds = intent.getStringArrayListExtra("teacherIds");
        // On a fresh presenter, loadMode and pageNo still hold their initial 0 and 1, so this
        // first request is handled as a first-page load.
        requestTeachers();
    }
}
