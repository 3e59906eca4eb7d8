/*
 * Lists course evaluations page by page and lets the user like or unlike each one. parseArguments
 * reads a filter type and its IDs from the Bundle, fetchEstimates sends them with the current
 * page, and showEstimateList merges the results into the shared details list, updates the paging
 * controls and sets the average star score. loadMode decides whether a response replaces the list
 * (refresh) or is appended (load more). A like tap records clickedPosition and sets liking, which
 * the like or unlike callback reads and clears, so only one like request runs at a time.
 */
package app.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.NumericView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CourseEstimateListAdapter;
import com.privinix.xxkt.module.adapter.holder.CourseEstimateListItemVH;
import com.privinix.xxkt.module.bean.estimate.EstimateDetail;
import com.privinix.xxkt.module.bean.estimate.EstimateListBean;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.EstimateApi;

import java.util.ArrayList;
import java.util.List;

public class CourseEstimatePresenter extends BasePresenter<NumericView>
        implements CourseEstimateListItemVH.ItemClickListener {
    public static final String TAG = CourseEstimatePresenter.class.getSimpleName();

    /**
     * 0 means pull-to-refresh and 1 means load more; any other value makes setRefreshing do
     * nothing.
     */
    public int loadMode = 0;
    public int pageNum = 1;
    public int pageSize = 20;

    /**
     * -1 means no filter has been chosen; parseArguments sets 0 to 3, which decide which IDs
     * fetchEstimates sends.
     */
    public int type = -1;
    public String courseOrderId;
    public String courseId;
    public String teacherUserId;

    /**
     * The list handed to the adapter; each response clears or extends it before the adapter is
     * notified.
     */
    public final List<EstimateDetail> details = new ArrayList<>();
    public CourseEstimateListAdapter adapter;
    public int clickedPosition;
    /**
     * True while a like or unlike request is in flight; every callback branch resets it.
     */
    public boolean liking = false;

    @Override
    public void onItemClick(View v, int position) {
        Logger2.d(TAG, "onClickLike = " + position);

        // Out-of-range positions are ignored, and a tap is dropped while another like request is
        // pending.
        if (details.size() > position) {
            if (liking) return;

            clickedPosition = position;
            liking = true;
            EstimateDetail detail = details.get(position);

            String likeId = detail.getLId();
            // An empty or "0" like ID means the user has not liked this item yet, so the tap likes
            // it; otherwise the stored ID is used to cancel the like.
            if (TextUtils.isEmpty(likeId) || "0".equals(likeId)) {
                likeEstimate(detail.getEId());
            } else {
                unlikeEstimate(likeId);
            }
        }
    }

    public void onRetry() {
        requestPage();
    }

    public void onDestroyView() {
    }

    public final void requestPage() {
        fetchEstimates();
    }

    public final void setRefreshing(boolean refreshEnd) {
        if (loadMode == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(refreshEnd);
            }
        } else if (loadMode == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(refreshEnd);
            }
        }
    }

    public void onRefresh() {
        refreshList();
    }

    public void onLoadMore() {
        loadNextPage();
    }

    public final void unlikeEstimate(String likeId) {
        String token = UserInfoCache.getInstance().getToken();
        EstimateApi.getInstance().cancelLike(token, likeId, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String errorTopic, Exception exception) {
                if (isViewAttached()) {
                    getView().showToast(errorTopic);
                }

                liking = false;
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().showToast(error);
                }

                liking = false;
            }

            @Override
            public void onSuccess(String s) {
                // The size is checked again because the list may have been refreshed since the
                // tap; the item then loses one like and its ID goes back to "0", the not-liked
                // marker.
                if (details.size() > clickedPosition) {
                    EstimateDetail detail = details.get(clickedPosition);
                    detail.setELikeNum(detail.getELikeNum() - 1);
                    detail.setLId("0");

                    if (adapter != null) {
                        adapter.notifyItemChanged(clickedPosition);
                    }
                }

                liking = false;
            }
        });
    }

    public final void likeEstimate(String eId) {
        String token = UserInfoCache.getInstance().getToken();
        EstimateApi.getInstance().like(token, eId, new RequestCallback<EstimateDetail, String>() {
            @Override
            public void onFailure(String errorTopic, Exception exception) {
                if (isViewAttached()) {
                    getView().showToast(errorTopic);
                }

                liking = false;
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().showToast(error);
                }

                liking = false;

            }

            @Override
            public void onSuccess(EstimateDetail likeDetail) {
                if (details.size() > clickedPosition) {
                    EstimateDetail detail = details.get(clickedPosition);
                    // Adds one like and stores the like ID returned by the server, so a later tap
                    // cancels it.
                    detail.setELikeNum(detail.getELikeNum() + 1);

                    detail.setLId(likeDetail != null ? likeDetail.getLId() : "00");

                    if (adapter != null) {
                        adapter.notifyItemChanged(clickedPosition);
                    }
                }

                liking = false;
            }
        });
    }

    public final void fetchEstimates() {
        String token = UserInfoCache.getInstance().getToken();

        String orderId = "";
        String couId = "";
        String tEUserId = "";

        // The type selects the filters: 0 sends the order, 1 the course, 2 both, and 3 the
        // teacher. Unused IDs go out as empty strings, and type -1 sends none.
        if (type == 0) {
            orderId = this.courseOrderId;
        } else if (type == 1) {
            couId = courseId;
        } else if (type == 2) {
            orderId = courseOrderId;
            couId = courseId;
        } else if (type == 3) {
            tEUserId = teacherUserId;
        }

        EstimateApi.getInstance().getEstimateList(token, 1, orderId, "", couId, tEUserId, pageNum, pageSize,
                new RequestCallback<EstimateListBean, String>() {
                    @Override
                    public void onFailure(String errorTopic, Exception exception) {
                        showLoadError(errorTopic);
                    }

                    @Override
                    public void onError(String error) {
                        showLoadError(error);
                    }

                    @Override
                    public void onSuccess(EstimateListBean bean) {
                        showEstimateList(bean);
                    }
                });
    }

    public void loadNextPage() {
        loadMode = 1;
        // Advances before the request so that fetchEstimates asks for the following page; loadMode
        // 1 makes showEstimateList append it.
        ++pageNum;
        requestPage();
    }

    public void refreshList() {
        loadMode = 0;
        // Returns to the first page; loadMode 0 makes showEstimateList replace the list with the
        // response.
        pageNum = 1;
        requestPage();
    }

    public final void showEstimateList(EstimateListBean bean) {
        if (bean != null) {
            // A zero total clears the list even during load more, then shows the empty state.
            if (bean.getTotalRecord() <= 0) {
                details.clear();

                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<EstimateDetail> beans = bean.getResults();
                // Only a refresh discards the old rows; load more appends the new page after them.
                if (loadMode == 0) {
                    details.clear();
                }

                if (beans != null) {
                    details.addAll(beans);
                }
            }

            setRefreshing(true);
            int totalPage = bean.getTotalPage();
            // For example, pageNum 2 with totalPage 2 is the last page, so load more is disabled;
            // a totalPage of 0 also counts as last.
            boolean isLastPage = pageNum >= totalPage;
            if (isViewAttached()) {
                getView().setNoMoreData(isLastPage);
                getView().setLoadMoreEnabled(!isLastPage);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            EstimateListBean.ParamsDTO dto = bean.getParams();
            if (dto != null) {
                //评分星值，精度可能是小数
                double avgEScore = dto.getAvgEscore();

                // A fractional average is rounded down and 0.51 is added: 3.2 has a remainder of
                // about 0.2 and yields 3.51, while 4.0 stays 4.0. The raw average goes to the text
                // and the adjusted value to the star bar.
                double mod2 = avgEScore % 1;
                double star;
                if (mod2 > 0) {
                    star = avgEScore - mod2 + 0.51;
                } else {
                    star = avgEScore;
                }

                Logger2.d(TAG, "avgEscore = " + avgEScore + " | mod2 = " + mod2 + " | star = " + star);

                if (isViewAttached()) {
                    getView().setAverageScoreText(avgEScore);
                    getView().setAverageScore((float) star);
                }
            }
        }

        // Also runs for a null bean, so the status then reflects whatever rows are already held.
        if (details.size() > 0) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                getView().setContentVisibility(View.VISIBLE);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                getView().setContentVisibility(View.GONE);
            }
        }
    }

    public final void showLoadError(String errorTopic) {
        if (isViewAttached()) {
            // setRefreshing(false) ends the current refresh or load-more animation as
            // unsuccessful, and load more stays off until a later successful response turns it
            // back on.
            setRefreshing(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(errorTopic);
            getView().showMessage(errorTopic);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * Returns true only when a type other than -1 is known. A null bundle leaves type at its
     * current value, initially -1, which shows a toast and returns false, and any exception also
     * yields false.
     */
    public boolean parseArguments(Bundle bundle) {
        try {
            if (bundle != null) {
                type = bundle.getInt("type", -1);
                if (type == 0) {
                    courseOrderId = bundle.getString("courseOrderId");
                } else if (type == 1) {
                    courseId = bundle.getString("courseId");
                } else if (type == 2) {
                    courseOrderId = bundle.getString("courseOrderId");
                    courseId = bundle.getString("courseId");
                } else if (type == 3) {
                    teacherUserId = bundle.getString("teacherUserId");
                }
            }

            if (type == -1) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.unknown_type);
                }

                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setupAdapter(Context context, RecyclerView recyclerView) {
        // An existing adapter is reused, so repeated calls keep a single adapter bound to details
        // and to this click listener.
        if (adapter == null) {
            adapter = new CourseEstimateListAdapter(context);
        }

        adapter.setItems(details);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

}
