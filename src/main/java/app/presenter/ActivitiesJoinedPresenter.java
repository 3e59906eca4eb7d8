/*
 * Shows the people who joined one activity in a paged bottom-sheet list and lets rows be
 * cancelled. initFromIntent reads the type and the activity detail first. reload, resetAndLoad and
 * loadNextPage then set the paging state and call requestJoinedList, whose successful result goes
 * through handleJoinList into joinedItems, the list the adapter displays. Cancelling takes two
 * steps: onCancel remembers the row and asks for confirmation, then confirmCancel runs cancelJoin.
 * On success cancelJoin posts a change event, lowers joinedCount and asks the view to refresh.
 * loadMode and pageIndex are read when the response arrives, so they must be set before the
 * request is sent.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ActivitiesJoinedListAdapter;
import com.privinix.xxkt.module.adapter.bean.ActivitiesJoinedItem;
import com.privinix.xxkt.module.adapter.holder.ActivitiesJoinedItemVH;
import com.privinix.xxkt.module.bean.activities.ActivitiesDetail;
import com.privinix.xxkt.module.bean.activities.ActivitiesJoinDetail;
import com.privinix.xxkt.module.bean.activities.ActivitiesJoinList;
import com.privinix.xxkt.module.event.ActivitiesChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.RoleDetailActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.ActivitiesRepository;
import app.event.EventBusHelper;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.logging.Logger2;
import app.view.BottomSheetView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivitiesJoinedPresenter extends BasePresenter<BottomSheetView>
        implements ActivitiesJoinedItemVH.OnItemOperateListener {
    public static final String logTag = "e";
    /**
     * -1 means no type was given; initFromIntent refuses to continue while it stays -1, and type 1
     * switches on the per-user query, the editable rows and the live joined count.
     */
    public int type = -1;
    /**
     * 0 means the next result replaces the list and ends a refresh; 1 means it is appended and
     * ends a load-more. setRefreshing also reads it.
     */
    public int loadMode = 0;
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Only shown when type is 1: handleJoinList sets it to each page's totalRecord, and a
     * successful cancel lowers it by one.
     */
    public int joinedCount = 0;
    public ActivitiesJoinedListAdapter adapter;
    /**
     * Final and handed to the adapter by reference in setupAdapter, so handleJoinList edits it in
     * place and then calls notifyDataSetChanged instead of passing a new list.
     */
    public final List<ActivitiesJoinedItem> joinedItems = new ArrayList<>();
    public ActivitiesDetail activities;
    /**
     * Row from the last onCancel, read later by confirmCancel; -1 means no row is pending.
     */
    public int clickedPosition = -1;


    public ActivitiesJoinedPresenter(){}

    /**
     * Reuses an existing adapter, so calling this again rebinds the same list and listener to the
     * given RecyclerView instead of creating a second adapter.
     */
    public void setupAdapter(Context context, RecyclerView recyclerView){
        if(adapter == null){
            adapter = new ActivitiesJoinedListAdapter(context);
        }
        adapter.setItems(joinedItems);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The current type is the default for the missing extra. For example, with no "type" extra and
     * type still -1, the toast is shown and false is returned. activities is read either way and
     * may be null, and then the count text and list requests do nothing.
     */
    public boolean initFromIntent(Intent intent){
        if(isViewAttached()){
            getView().setTitleRes(R.string.joined_persons);
        }
        type = intent.getIntExtra("type",type);
        activities = (ActivitiesDetail)intent.getSerializableExtra("activitiesDetail");
        if(type == -1){
            if(isViewAttached()){
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }else {
            updateJoinCountText();
            return true;
        }
    }

    /**
     * Keeps the current loadMode and pageIndex, so after loadNextPage it asks for the same page
     * again in append mode.
     */
    public void reload() {
        requestJoinedList();
    }

    /**
     * For example, from page 1 this requests page 2 with loadMode 1, and handleJoinList adds its
     * rows after the existing ones.
     */
    public void loadNextPage(){
        loadMode = 1;
        pageIndex++;
        requestJoinedList();
    }

    public void resetAndLoad(){
        loadMode = 0;
        pageIndex = 1;
        requestJoinedList();
    }


    @Override
    public void onCancel(View view, ActivitiesJoinedItem item, int position) {
        Logger2.d(logTag,"onClickCancel = "+item);
        clickedPosition = position;
        if(isViewAttached()){
            getView().showConfirmDialog(R.string.remind, R.string.cancel_join_tips,
                    R.string.cancel,R.string.confirm);
        }
    }

    public void confirmCancel(){
        // The range check drops the request if the list was reloaded shorter after the dialog
        // opened, or if no row was recorded.
        if(joinedItems.size() > clickedPosition && clickedPosition != -1){
            ActivitiesJoinedItem joinedItem = joinedItems.get(clickedPosition);
            cancelJoin(joinedItem,clickedPosition);
        }
    }

    public final void cancelJoin(ActivitiesJoinedItem item,int position){
        if(item != null){
            ActivitiesJoinDetail joinDetail = item.getActivitiesJoinDetail();
            // Both ids come from the row's join detail: the activity id and the joined person's
            // SId, the same id onContentClick opens.
            String anId = joinDetail.getAId();
            String scId = joinDetail.getSId();
            if(isViewAttached()){
                getView().showLoading();
            }
            String token = UserInfoCache.getInstance().getToken();


            ActivitiesRepository.getInstance()
                    .cancelActivityJoin(token, anId, scId, new RequestCallback<String, String>(){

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

                        @Override
                        public void onSuccess(String result) {
                            // Posted before the view updates, so subscribers such as
                            // ActivitiesListPresenter, which calls autoRefresh on any
                            // ActivitiesChangedEvent, reload their lists too.
                            EventBusHelper.post(new ActivitiesChangedEvent(-2));
                            // Lowered before updateJoinCountText so the header drops by one at
                            // once. autoRefresh then reloads the rows, and for type 1 the reload
                            // resets the count to the server total.
                            joinedCount--;
                            updateJoinCountText();
                            if(isViewAttached()){
                                getView().showToast(result);
                                getView().dismissLoading();
                                getView().autoRefresh();
                            }
                        }
                    });
        }
    }

    @Override
    public void onContentClick(View view, ActivitiesJoinedItem item, int position) {
        if(item != null){
            ActivitiesJoinDetail joinDetail = item.getActivitiesJoinDetail();
            if(joinDetail != null){
                String firstId = joinDetail.getSId();
                if(isViewAttached()){
                    Intent intent = new Intent();
                    intent.putExtra("type", 13);
                    intent.putExtra("roleId",firstId);
                    getView().startActivityTo(intent, RoleDetailActivity.class);
                }
            }
        }
    }

    /**
     * Retry and pull-to-refresh both restart from page 1 in replace mode.
     */
    public void onRetry() {
        resetAndLoad();
    }

    public void onRefresh() {
        resetAndLoad();
    }


    /**
     * Does nothing until activities is set. dId is the current user's id only for type 1 and empty
     * otherwise; sId is always sent empty. On success the view is set to SUCCESS before the page
     * is merged.
     */
    public final void requestJoinedList(){
        if(activities != null){
            String token = UserInfoCache.getInstance().getToken();
            String aId = activities.getAId();
            String dId = "";
            if(type == 1){
                dId = UserInfoCache.getInstance().getId();
            }
            String sId = "";
            ActivitiesRepository.getInstance()
                    .fetchJoinList(token, aId, dId, sId, pageIndex, pageSize,
                           new RequestCallback<ActivitiesJoinList, String>() {
                               @Override
                               public void onSuccess(ActivitiesJoinList result) {
                                   if(isViewAttached()){
                                       getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                                   }
                                   handleJoinList(result);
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
    }


    /**
     * setRefreshing(false) reports the failed refresh or load-more to the view. Load-more is then
     * turned off, so a failed page does not keep paging forward.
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

    public final void handleJoinList(ActivitiesJoinList joinList){
        if(joinList != null){
            int totalRecord = joinList.getTotalRecord();
            // A total of zero or less clears the list even in append mode and shows the EMPTY
            // state. It still falls through to end the refresh and update paging below.
            if(totalRecord <=0){
                joinedItems.clear();
                if(isViewAttached()){
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            }else {
                List<ActivitiesJoinDetail> results = joinList.getResults();
                if(loadMode == 0){
                    // Replace mode clears only when there are records, so a first page that
                    // arrives with a positive total swaps out the old rows.
                    joinedItems.clear();
                }
                if(results != null){
                    boolean isEdit = false;
                    int size = results.size();
                    // Rows are editable only for type 1 with status 1 and a positive
                    // TimeUtils.getTimeSpanByNow(joinTime, 1000). This is worked out once per page and applied to every
                    // row of it.
                    if(type == 1 && activities != null && activities.getAStatus() == 1){
                        String joinTime = activities.getAJoinTime();
                        long overMillis = TimeUtils.getTimeSpanByNow(joinTime, 1000);
                        if(overMillis > 0L){
                            isEdit = true;
                        }
                    }
                    ActivitiesJoinDetail joinDetail;
                    ActivitiesJoinedItem joinedItem;
                    for(int r=0; r<size; r++){
                        joinDetail = results.get(r);
                        joinedItem = new ActivitiesJoinedItem();
                        joinedItem.setActivitiesJoinDetail(joinDetail);
                        joinedItem.setEdit(isEdit);
                        joinedItems.add(joinedItem);
                    }
                }
            }
            // Reports success whether the page was empty or not, before paging is worked out.
            setRefreshing(true);
            int totalPage = joinList.getTotalPage();
            // For example, pageIndex 2 with totalPage 2 is the last page and disables load-more;
            // an empty result with totalPage 0 also counts as last.
            boolean isLastPage = pageIndex >= totalPage;

            if(isViewAttached()){
                getView().setNoMoreData(isLastPage);
                getView().setLoadMoreEnabled(!isLastPage);
            }
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            // For type 1 the header count follows the server total; other types keep using the
            // activity's own join count in updateJoinCountText.
            if(type == 1){
                joinedCount = totalRecord;
                updateJoinCountText();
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

    /**
     * Needs activities; without it the header is left unchanged.
     */
    public final void updateJoinCountText(){
        if(activities != null){

            int size = activities.getAJoinCount();
            if(type == 1){
                size = joinedCount;
            }

            // The count is wrapped in a font tag with a color so the view can show it as styled
            // HTML text; the limit text uses the activity's AAstrict value.
            String joinCount = MessageFormat.format("已报名<font color='#03C7DE'>{0}</font>人",size);

            int astrict = activities.getAAstrict();
            String limit = MessageFormat.format("限额{0}人",astrict);
            if(isViewAttached()){
                getView().setCountText(joinCount);
                getView().setMaxCountText(limit);
            }
        }
    }
}
