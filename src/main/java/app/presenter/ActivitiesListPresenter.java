/*
 * Shows a paged list of activities chosen by a type from the Bundle and lets one be cancelled with
 * a reason. initFromBundle checks the type and registers on the event bus; unregisterEventBus
 * undoes that. reload and loadMore set the paging state, then prepareAndLoad works out the status,
 * owner and area filters before requestActivities runs. Results go through applyActivitiesList
 * into activities, the list the adapter shows. A successful cancel posts ActivitiesChangedEvent,
 * and onActivitiesChangedEvent answers any such event, this one included, with autoRefresh.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ActivitiesListAdapter;
import com.privinix.xxkt.module.adapter.holder.ActivitiesListItemVH;
import com.privinix.xxkt.module.bean.activities.ActivitiesDetail;
import com.privinix.xxkt.module.bean.activities.ActivitiesDetailList;
import com.privinix.xxkt.module.event.ActivitiesChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.ActivitiesDetailActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.ActivitiesRepository;
import app.event.EventBusHelper;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.logging.Logger2;
import app.view.DialogView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivitiesListPresenter extends BasePresenter<DialogView>
        implements ActivitiesListItemVH.OnItemOperateListener {
    public static final String logTag = "f";
    public int loadMode = 0;
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * -1 means no type; set from the Bundle's "type" value and used both to pick the filters and
     * to pass on to the detail screen.
     */
    public int activityType = -1;
    public ActivitiesListAdapter adapter;
    /**
     * Handed to the adapter by reference in setupAdapter; applyActivitiesList clears and fills it
     * in place.
     */
    public List<ActivitiesDetail> activities = new ArrayList<>();
    public int clickedPosition = -1;
    /**
     * Status value sent with the request; prepareAndLoad sets it from activityType before every
     * request.
     */
    public int statusFilter;
    /**
     * Set only for current user types 2, 4 and 5. Other types leave it as it was, null at first,
     * and it is sent as is.
     */
    public String areaId;
    /**
     * Current user's id for types 1 to 3 and empty for every other type, so only those three types
     * list the user's own activities.
     */
    public String ownerId;

    public ActivitiesListPresenter(){}

    /**
     * Must be called when the screen goes away, because initFromBundle registered this presenter
     * for ActivitiesChangedEvent.
     */
    public void unregisterEventBus(){
        EventBusHelper.unregister(this);
    }

    public void setupAdapter(Context context, RecyclerView recyclerView){
        if(adapter == null){
            adapter = new ActivitiesListAdapter(context);
        }
        adapter.setItems(activities);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null Bundle keeps the current type. The presenter registers on the event bus only when the
     * type is valid, so only then does it receive change events.
     */
    public boolean initFromBundle(Bundle bundle){
        if(bundle != null){
            activityType = bundle.getInt("type",activityType);
        }
        if(activityType == -1){
            if(isViewAttached()){
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }else {
            EventBusHelper.register(this);
            return true;
        }
    }

    public void onFilterChanged(){
        prepareAndLoad();
    }

    /**
     * Type 1 asks for status 1, type 2 for status 3 and type 3 for status 2, all for the current
     * user; any other type asks for status 0 with no owner.
     */
    public final void prepareAndLoad(){
        if(activityType == 1){
            statusFilter = 1;
            ownerId = UserInfoCache.getInstance().getId();
        }else if(activityType == 2){
            statusFilter = 3;
            ownerId = UserInfoCache.getInstance().getId();
        }else if(activityType == 3){
            statusFilter = 2;
            ownerId = UserInfoCache.getInstance().getId();
        }else {
            statusFilter = 0;
            ownerId = "";
        }
        // The user type comes from UserInfoCache on every call, so a change of user type applies
        // from the next load.
        int currentType = UserInfoCache.getInstance().getCurrentType();
        // these user types filter the list by their organization id
        if(currentType == 2
        ||currentType == 4
        || currentType == 5){
            this.areaId = UserInfoCache.getInstance().getOrgId();
        }
        Logger2.d(logTag,"================================================");
        requestActivities();
    }

    @Override
    public void onCancel(View view, ActivitiesDetail activities, int position) {
        //取消活动
        clickedPosition = position;
        if(isViewAttached()){
            getView().showInputDialog(R.string.remind, R.string.cancel_activities_confirm_remind_message,
                    R.string.input_cancel_activities_cause,R.string.cancel,R.string.confirm_cancel);
        }

    }

    public void cancelActivity(String reason) {
        // A null or empty reason sends nothing; the position must also still be inside the current
        // list.
        if(!TextUtils.isEmpty(reason)){
            if(activities.size() > clickedPosition && clickedPosition != -1){
                ActivitiesDetail activitiesDetail = activities.get(clickedPosition);

                String aId = activitiesDetail.getAId();
                String token = UserInfoCache.getInstance().getToken();
                if(isViewAttached()){
                    getView().showLoading();
                }
                ActivitiesRepository.getInstance()
                        .cancelActivity(token, aId, reason,
                                new RequestCallback<String, String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // The list is not reloaded here directly; this presenter's
                                        // own subscriber receives the event and calls autoRefresh.
                                        EventBusHelper.post(new ActivitiesChangedEvent(-1));
                                        if(isViewAttached()){
                                            getView().showToast(result);
                                            getView().dismissLoading();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String message, Exception exception) {
                                        if(isViewAttached()){
                                            getView().showToast(message);
                                            getView().dismissLoading();
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        if(isViewAttached()){
                                            getView().showToast(error);
                                            getView().dismissLoading();
                                        }
                                    }
                                });
            }
        }
    }

    /**
     * MAIN thread mode keeps the view call on the UI thread. Events with any id, including -2 from
     * cancelling a join, trigger a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivitiesChangedEvent(ActivitiesChangedEvent event){
        Logger2.d(logTag,"接收到活动改变事件 = "+event);
        if(isViewAttached()){
            getView().autoRefresh();
        }
    }

    @Override
    public void onContentClick(View view, ActivitiesDetail activities, int position) {
        //进入活动详情
        Logger2.d(logTag,"onClickActivitiesItem position = "+position);
        if(isViewAttached()){
            Intent intent = new Intent();
            intent.putExtra("type",activityType);
            intent.putExtra("activitiesDetail",activities);
            getView().startActivityTo(intent, ActivitiesDetailActivity.class);
        }
    }

    public void onRetry() {
        reload();
    }

    public void onRefresh() {
        reload();
    }


    /**
     * Goes through prepareAndLoad, so the filters are worked out again for every page.
     */
    public void loadMore(){
        loadMode = 1;
        pageIndex++;
        prepareAndLoad();
    }

    public void reload() {
        loadMode = 0;
        pageIndex = 1;
        prepareAndLoad();
    }

    /**
     * keyword is always empty here, and areaId may still be null. On success the view is set to
     * SUCCESS before the page is merged.
     */
    public final void requestActivities(){
        String token = UserInfoCache.getInstance().getToken();
        String keyword = "";
        ActivitiesRepository.getInstance().fetchActivitiesList(token, areaId, ownerId, keyword, statusFilter, pageIndex, pageSize,
                        new RequestCallback<ActivitiesDetailList, String>() {
                    @Override
                    public void onSuccess(ActivitiesDetailList result) {
                        if(isViewAttached()){
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        applyActivitiesList(result);
                    }

                    @Override
                    public void onFailure(String message, Exception exception) {
                       showError(message);
                    }

                    @Override
                    public void onError(String error) {
                        showError(error);
                    }
                });
    }

    /**
     * setRefreshing(false) reports the failed refresh or load-more; load-more is then turned off
     * until the next refresh.
     */
    public final void showError(String msg){
        if(isViewAttached()){
            setRefreshing(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(msg);
            getView().showMessage(msg);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }


    public final void applyActivitiesList(ActivitiesDetailList activitiesList){
        if(activitiesList != null){
            int totalRecord = activitiesList.getTotalRecord();
            // No records clears the list even in append mode and shows the EMPTY state, then
            // paging is still updated below.
            if(totalRecord <=0){
                activities.clear();
                if(isViewAttached()){
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            }else {
                List<ActivitiesDetail> results = activitiesList.getResults();
                if(loadMode == 0){
                    activities.clear();
                }
                // For type 3 each item is checked on its own: it is editable only with status 1
                // and a positive TimeUtils.getTimeSpanByNow of its start time.
                if(activityType == 3){
                    if(results != null){
                        int size = results.size();
                        for(int r=0; r<size; r++){
                            ActivitiesDetail activitiesDetail = results.get(r);

                            String aStartTime = activitiesDetail.getAStartTime();
                            boolean isEdit = false;
                            if(activitiesDetail.getAStatus() == 1){
                                long m = TimeUtils.getTimeSpanByNow(aStartTime, 1000);
                                Logger2.d(logTag,"isEdit = "+m);
                                if(m > 0L){
                                    isEdit = true;
                                }
                            }
                            Logger2.d(logTag,"isEdit = "+isEdit);
                            activitiesDetail.setEdit(isEdit);
                            activities.add(activitiesDetail);
                        }
                    }

                }else {

                    // Types other than 3 are added unchanged, with no edit flag set here.
                    activities.addAll(results);
                }
            }

            // Reports success for both empty and non-empty pages.
            setRefreshing(true);
            int totalPage = activitiesList.getTotalPage();
            // For example, pageIndex 3 with totalPage 3 marks the last page and turns load-more
            // off.
            boolean isLastPage = pageIndex >= totalPage;
            if(isViewAttached()){
                getView().setNoMoreData(isLastPage);
                getView().setLoadMoreEnabled(!isLastPage);
            }

            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * finish goes to finishRefresh when loadMode is 0 and to finishLoadMore when it is 1; any
     * other mode does nothing.
     */
    public final void setRefreshing(boolean finish){
        if(loadMode == 0){
            if(isViewAttached()){
                getView().finishRefresh(finish);
            }
        }else if(loadMode == 1){
            if(isViewAttached()){
                getView().finishLoadMore(finish);
            }
        }
    }
}
