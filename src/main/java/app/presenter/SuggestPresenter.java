/*
 * Drives a paged list of user suggestions, fetched with the cached token and shown through
 * MessageView. refreshList, reloadList and resetAndLoad restart at page 1 in refresh mode.
 * loadNextPage moves to the next page in load-more mode. Every response ends in applyPager or
 * showError, and both read loadMode to decide which indicator to finish. The suggestions list is
 * shared with the adapter set up in setupList.
 */
package app.presenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.view.MessageView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.UserSuggestListAdapter;
import com.privinix.xxkt.module.bean.suggest.SuggestDetail;
import com.privinix.xxkt.module.bean.suggest.SuggestPager;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.SuggestApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class SuggestPresenter extends BasePresenter<MessageView> {

    /**
     * loadMode 0 means refresh and 1 means load-more. With a page size of 1000, most lists fit on
     * page 1.
     */
    public int loadMode = 0, pageNumber = 1, pageSize = 1000;
    public final List<SuggestDetail> suggestions = new ArrayList<>();
    public UserSuggestListAdapter suggestAdapter;

    /**
     * 完成加载
     *
     * @param success success
     */
    public final void finishLoading(boolean success) {
        // Any loadMode other than 0 or 1 finishes neither indicator.
        if (loadMode == 0) {
            if (isViewAttached()) getView().finishRefresh(success);
        } else if (loadMode == 1) {
            if (isViewAttached()) getView().finishLoadMore(success);
        }
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        resetAndLoad();
    }
    /**
     * 重新加载列表
     */
    public void reloadList() {
        resetAndLoad();
    }

    /**
     * 初始化页面
     */
    public void initPage() {
        if (isViewAttached()) getView().showTitle(R.string.user_suggestions);
        loadSuggestions();
    }

    /**
     * 加载建议
     */
    public final void loadSuggestions() {
        String token = UserInfoCache.getInstance().getToken();
        SuggestApi.getInstance().getSuggestPager(token, "", pageNumber, pageSize,
                new RequestCallback<SuggestPager, String>() {

                    @Override
                    public void onFailure(String msg, Exception e) {
                        showError(msg);
                    }

                    @Override
                    public void onError(String e) {
                        showError(e);
                    }

                    @Override
                    public void onSuccess(SuggestPager data) {
                        applyPager(data);
                    }
                });
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        this.loadMode = 1;
        // The page is advanced before the request. applyPager compares this new value with the
        // total page count.
        this.pageNumber += 1;
        loadSuggestions();
    }

    /**
     * 重置并加载
     */
    public void resetAndLoad() {
        this.loadMode = 0;
        this.pageNumber = 1;
        loadSuggestions();
    }
    /**
     * 显示加载失败
     *
     * @param message message
     */
    public final void showError(String message) {
          if (isViewAttached()){
              finishLoading(false);
              getView().showStatus(LoadingPagerLayout.Status.ERROR);
              getView().showToast(message);
              getView().showMessage(message);
              // After an error, load-more is disabled until a later successful response turns it
              // back on.
              getView().setNoMoreData(true);
              getView().setLoadMoreEnabled(false);
          }
    }

    /**
     * 应用数据
     *
     * @param pager pager
     */
    public final void applyPager(SuggestPager pager) {
        if (pager != null) {
            int totalRecord = pager.getTotalRecord();
            int totalPage = pager.getTotalPage();
            // isLast is true when the current page reaches the total. For example, page 2 of 2
            // disables load-more, while page 1 of 3 keeps it on.
            boolean isEmpty = totalRecord <= 0, isLast = pageNumber >= totalPage;
            if (isEmpty) {
                // A zero total clears the list even in load-more mode.
                suggestions.clear();
                if (isViewAttached()) getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            } else {
                List<SuggestDetail> details = pager.getResults();
                // A refresh replaces the list, while load-more appends the page to it.
                if (loadMode == 0) suggestions.clear();
                if (details != null) suggestions.addAll(details);
            }
            finishLoading(true);
            if (isViewAttached()) {
                getView().setNoMoreData(isLast);
                getView().setLoadMoreEnabled(!isLast);
            }
        }
        // Runs even for a null pager, so the view status always matches the current list contents.
        if (suggestions.size() > 0) {
            if (isViewAttached()) getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
        } else {
            if (isViewAttached()) getView().showStatus(LoadingPagerLayout.Status.EMPTY);
        }
    }
    /**
     * 设置列表
     *
     * @param context      context
     * @param recyclerView recyclerView
     */
    public void setupList(Context context, RecyclerView recyclerView) {
        // The adapter is created once and reused, so repeated setup keeps the same adapter bound
        // to the shared list.
        if (suggestAdapter == null) {
            suggestAdapter = new UserSuggestListAdapter(context);
        }
        suggestAdapter.setItems(suggestions);
        recyclerView.setAdapter(suggestAdapter);
    }
}
