/*
 * Loads one student's appraisals page by page and groups them into list rows for a ListView
 * screen. parseArguments sets studentId and registers for child-change events, and setupAdapter
 * binds the adapter to the shared appraiseItems list. refresh, retry and loadMore set loadMode and
 * page before fetchAppraises runs. Its callbacks drop any response whose studentId no longer
 * matches, then showAppraises replaces or appends rows and notifies the adapter. A
 * ChildSelectChangedEvent swaps studentId and reloads page 1; unregister undoes the event
 * registration made by parseArguments.
 */
package app.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.api.StudentAppraiseApi;
import app.event.EventBusHelper;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.mvp.ListView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ChildCourseAppraisesAdapter;
import com.privinix.xxkt.module.adapter.bean.StudentAppraiseItem;
import com.privinix.xxkt.module.bean.StudentAppraiseDetail;
import com.privinix.xxkt.module.bean.StudentAppraiseList;
import com.privinix.xxkt.module.event.ChildSelectChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentAppraisePresenter extends BasePresenter<ListView> {

    /**
     * Set by parseArguments or by a child-change event; request callbacks compare against its
     * current value to spot stale responses.
     */
    public String studentId;
    // 0 - 首次加载；1 - 加载更多
    public int loadMode = 0;
    // 分页-默认从第1页开始
    public int page = 1;
    // 每页记录数
    public int pageSize = 100;
    // 数据列表
    public List<StudentAppraiseItem> appraiseItems= new ArrayList<>();

    /**
     * setupAdapter hands it appraiseItems, and showAppraises only changes that list in place
     * before calling notifyDataSetChanged.
     */
    public ChildCourseAppraisesAdapter adapter;

    public void refresh() {
        reloadFirstPage();
    }

    public void retry() {
        reloadFirstPage();
    }

    /**
     * loadMode picks which view completion to end: 0 ends a refresh and 1 ends a load-more. Any
     * other value does nothing.
     */
    public final void setLoading(boolean loading) {
        if (loadMode == 0){
            if (isViewAttached()){
                this.getView().finishRefresh(loading);
            }
        } else if (loadMode == 1){
            if (isViewAttached()){
                this.getView().finishLoadMore(loading);
            }
        }
    }

    public final void fetchAppraises() {
        String token = UserInfoCache.getInstance().getToken();
        // Captures the id at request time. If the selected child changes while the request is in
        // flight, each callback sees a mismatch and returns, so an earlier child's rows or errors
        // never reach the screen.
        final String requestStudentId = studentId;

        StudentAppraiseApi.getInstance().getStudentAppraisePage(token, studentId, page, pageSize, new RequestCallback<StudentAppraiseList, String>() {
            @Override
            public void onSuccess(StudentAppraiseList data) {
                if (!TextUtils.equals(requestStudentId, studentId)){
                    return;
                }

                if (isViewAttached()){
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }

                showAppraises(data);
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.equals(requestStudentId, studentId)){
                    return;
                }
                showError(msg);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                if (!TextUtils.equals(requestStudentId, studentId)){
                    return;
                }
                showError(msg);
            }
        });
    }

    /**
     * Advances the page before fetching, so a loadMore on page 1 requests page 2 and appends its
     * rows.
     */
    public void loadMore() {
        loadMode = 1;
        ++page;
        fetchAppraises();
    }


    /**
     * Resets paging so the response replaces the list instead of appending to it.
     */
    public void reloadFirstPage() {
        loadMode = 0;
        page = 1;
        fetchAppraises();
    }

    public final void showAppraises(StudentAppraiseList data) {
        if (null != data){
            int totalRecord = data.getTotalRecord();
            // A zero total clears the list and shows the empty page, even during a load-more.
            if (totalRecord <= 0){
                appraiseItems.clear();

                // 设置成空页面显示
                if (isViewAttached()){
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<StudentAppraiseDetail> records = data.getResults();

                // Mode 0 replaces the previous rows; mode 1 keeps them and appends the new page.
                if (loadMode == 0){
                    // 清空之前的数据
                    appraiseItems.clear();
                }

                List<StudentAppraiseItem> tempList  = groupAppraises(records);

                appraiseItems.addAll(tempList);
            }

            setLoading(true);

            int totalPage = data.getTotalPage();
            // 是否是最后一页
            boolean isLastPage = totalPage <= page;
            if (isViewAttached()){
                getView().setNoMoreData(isLastPage);
                getView().setLoadMoreEnabled(!isLastPage);
            }


            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void showError(String msg) {
        if (isViewAttached()) {
            setLoading(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(msg);
            getView().showMessage(msg);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * With null args the previous studentId is kept. An empty id shows a toast and returns false
     * without registering, so event registration happens only on success. Any exception also
     * yields false.
     */
    public boolean parseArguments(Bundle args) {
        try {
            if (args != null){
                studentId = args.getString("studentId", "");
            }

            if (TextUtils.isEmpty(studentId)){
                if (isViewAttached()){
                    getView().showToastResId(R.string.unknown_assign_child_id);
                }
                return false;
            }

            EventBusHelper.register(this);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The adapter is created once and reused on later calls. Each call rebinds it to appraiseItems
     * and attaches it to the given RecyclerView.
     */
    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if(null == adapter){
            adapter = new ChildCourseAppraisesAdapter(context);
        }

        adapter.setAppraises(appraiseItems);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps the current loadMode and page, so it repeats the last request as it was.
     */
    public void reloadCurrent() {
        fetchAppraises();
    }

    public void unregister() {
        EventBusHelper.unregister(this);
    }

    /**
     * Groups details by tsId into one row each, with groups kept in the order their first detail
     * appears, because the map is a LinkedHashMap. Name, node and time come from the group's first
     * detail. The appraisal text is HTML: one grade-and-remark line per detail, joined by <br/>.
     * Example: tsIds A, B, A yield two rows, where A has two lines and B has one. Details with a
     * null tsId share one group.
     */
    public final List<StudentAppraiseItem> groupAppraises(List<StudentAppraiseDetail> details) {
        List<StudentAppraiseItem> results = new ArrayList<>();
        if (details == null || details.isEmpty()){
            return results;
        }

        int size = details.size();

        // 先对数据按 tsId 分组
        Map<String, List<StudentAppraiseDetail>> tempMap = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            StudentAppraiseDetail detail = details.get(i);

            String tsId = detail.getTsId();

            if (tempMap.containsKey(tsId)){
                tempMap.get(tsId).add(detail);
            } else {
                List<StudentAppraiseDetail> tempList = new ArrayList<>();
                tempList.add(detail);
                tempMap.put(tsId, tempList);
            }
        }

        if (tempMap.isEmpty()){
            return results;
        }

        Set<String> groupKeys = tempMap.keySet();
        for (String key : groupKeys) {
            List<StudentAppraiseDetail> groupList = tempMap.get(key);
            if (groupList == null || groupList.isEmpty()){
                continue;
            }

            // 合并数据
            StudentAppraiseItem item = new StudentAppraiseItem();
            item.setDetails(groupList);
            item.setTsId(groupList.get(0).getTsId());
            item.setName(groupList.get(0).getOName());
            item.setNode(groupList.get(0).getTsNode());
            item.setTime(groupList.get(0).getACreateTime());

            StringBuilder appraise = new StringBuilder();
            int tempSize = groupList.size();
            for (int i = 0; i < tempSize; i++) {
                StudentAppraiseDetail detail = groupList.get(i);
                String level = detail.getAGrade();
                String evaluation = detail.getARemark();
                // The separator goes only between entries, never before the first one.
                if (appraise.length() != 0){
                    appraise.append("<br/>");
                }

                // Grade C, in any letter case, gets one colour and every other grade gets another.
                // A null grade takes the else branch, and StringBuilder prints it as "null".
                if ("C".equalsIgnoreCase(level)){
                    appraise.append("<font color='#FF5B00'>");
                } else {
                    appraise.append("<font color='#03C7DE'>");
                }

                appraise.append(level).append("</font>")
                        .append(" ")
                        .append(evaluation);
            }
            item.setAppraiseDetail(appraise.toString());

            results.add(item);
        }

        return results;
    }


    /**
     * Runs on the main thread. Changing studentId first makes any in-flight callbacks for the old
     * child drop their results; then paging restarts at page 1 for the new child.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildSelectChangedEvent(ChildSelectChangedEvent event) {
        if (event != null) {
            studentId = event.getId();
            reloadFirstPage();
        }
    }
}
